/*
 * Stores a scanned QR code through the repository's suspending insert.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.scannedqrcode

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db.ScannedQRCodeRepository
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.ScannedQRCode
import javax.inject.Inject

class InsertScannedQRCodeUseCase @Inject constructor(private val scannedQRCodeRepository: ScannedQRCodeRepository) {

    /**
     * Must be called from a coroutine; the result type is inferred from repository.insert and
     * returned unchanged.
     */
    suspend operator fun invoke(scannedQRCode: ScannedQRCode) = scannedQRCodeRepository.insert(scannedQRCode)

}
