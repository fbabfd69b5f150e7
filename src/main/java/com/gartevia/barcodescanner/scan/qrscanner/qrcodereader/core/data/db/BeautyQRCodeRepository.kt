/*
 * An injectable singleton that passes each BeautyQRCode read and write straight to the DAO of the
 * shared QRDatabase. It adds no caching or mapping, so its Flow, suspend and blocking behaviour
 * are the DAO's.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db

import android.content.Context
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.BeautyQRCode
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class BeautyQRCodeRepository @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * The getter resolves this on every access through getInstance, so the database is built on
     * the first repository call rather than at injection, and later calls get the same instance.
     */
    private val appDataBase: QRDatabase
        get() = QRDatabase.getInstance(context)

    fun getAll(): Flow<List<BeautyQRCode>> {
        return appDataBase.beautyQRCodeDao().getAll()
    }

    suspend fun insert(qrCode: BeautyQRCode): Long {
        return appDataBase.beautyQRCodeDao().insert(qrCode)
    }

    suspend fun getByIdSuspend(id: Int): BeautyQRCode {
        return appDataBase.beautyQRCodeDao().getByIdSuspend(id)
    }

    /**
     * This is a blocking delete, so run it from a background dispatcher.
     */
    fun deleteById(id: Int) {
        appDataBase.beautyQRCodeDao().deleteById(id)
    }

    fun deleteCodeList(ids: List<Int>) {
        appDataBase.beautyQRCodeDao().deleteCodeList(ids)
    }
}
