/*
 * Deletes one scanned code by id through a non-suspending repository call, and returns whatever
 * deleteById returns.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.scannedqrcode

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db.ScannedQRCodeRepository
import javax.inject.Inject

class DeleteScannedCodeUseCase @Inject constructor(private val scannedQRCodeRepository: ScannedQRCodeRepository) {

    operator fun invoke(id: Int) = scannedQRCodeRepository.deleteById(id)

}
