/*
 * A singleton that forwards scanned-code history operations unchanged to the ScannedQRCodeDao of
 * the shared QRDatabase. Its Flow, suspend and blocking behaviour therefore match the DAO's.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db

import android.content.Context
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.ScannedQRCode
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class ScannedQRCodeRepository @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val appDataBase: QRDatabase
        get() = QRDatabase.getInstance(context)

    fun getAll(): Flow<List<ScannedQRCode>> {
        return appDataBase.scannedQRCodeDao().getAll()
    }

    suspend fun insert(qrCode: ScannedQRCode): Long {
        return appDataBase.scannedQRCodeDao().insert(qrCode)
    }

    /**
     * Null means the id is not stored, for example after deleteById has removed it.
     */
    suspend fun getByIdSuspend(id: Int): ScannedQRCode? {
        return appDataBase.scannedQRCodeDao().getByIdSuspend(id)
    }

    fun deleteById(id: Int) {
        appDataBase.scannedQRCodeDao().deleteById(id)
    }

    /**
     * This blocks like deleteById, so call it from a background dispatcher.
     */
    fun deleteCodeList(ids: List<Int>) {
        appDataBase.scannedQRCodeDao().deleteCodeList(ids)
    }
}
