/*
 * Deletes a batch of scanned codes by passing the whole id list to the repository in one
 * non-suspending call.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.scannedqrcode

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db.ScannedQRCodeRepository
import javax.inject.Inject

class DeleteScannedCodeListUseCase @Inject constructor(private val scannedQRCodeRepository: ScannedQRCodeRepository) {

    operator fun invoke(idList: List<Int>) = scannedQRCodeRepository.deleteCodeList(idList)

}
