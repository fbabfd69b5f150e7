/*
 * A singleton that passes BrandColor reads and full replacements to the BrandColorDao of the
 * shared QRDatabase.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db

import android.content.Context
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.BrandColor
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BrandColorRepository @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val appDataBase: QRDatabase
        get() = QRDatabase.getInstance(context)

    /**
     * Both methods here block, so call them off the main thread.
     */
    fun getAll(): List<BrandColor> {
        return appDataBase.brandColorDao().getAll()
    }

    fun updateAll(brandColorList: List<BrandColor>) {
        appDataBase.brandColorDao().updateAll(brandColorList)
    }
}
