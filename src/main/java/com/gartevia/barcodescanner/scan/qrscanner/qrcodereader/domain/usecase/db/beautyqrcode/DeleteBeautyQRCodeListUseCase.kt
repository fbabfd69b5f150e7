/*
 * Deletes a batch of beauty QR codes by handing the whole id list to the repository in a single
 * non-suspending call.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.beautyqrcode

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db.BeautyQRCodeRepository
import javax.inject.Inject

class DeleteBeautyQRCodeListUseCase @Inject constructor(private val repository: BeautyQRCodeRepository) {

    operator fun invoke(idList: List<Int>) = repository.deleteCodeList(idList)

}
