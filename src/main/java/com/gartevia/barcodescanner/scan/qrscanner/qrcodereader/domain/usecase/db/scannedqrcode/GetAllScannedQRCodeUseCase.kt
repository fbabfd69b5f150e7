/*
 * Exposes all stored scanned QR codes as a Flow of lists from the repository.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.scannedqrcode

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db.ScannedQRCodeRepository
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.ScannedQRCode
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetAllScannedQRCodeUseCase @Inject constructor(private val scannedQRCodeRepository: ScannedQRCodeRepository) {

    /**
     * Does not suspend; the lists arrive only when a caller collects the returned Flow.
     */
    operator fun invoke(): Flow<List<ScannedQRCode>> = scannedQRCodeRepository.getAll()

}
