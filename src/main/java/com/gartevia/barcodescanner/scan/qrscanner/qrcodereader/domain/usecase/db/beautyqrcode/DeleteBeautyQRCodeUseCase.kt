/*
 * Deletes one beauty QR code by id through a non-suspending repository call, and returns whatever
 * deleteById returns.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.beautyqrcode

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db.BeautyQRCodeRepository
import javax.inject.Inject

class DeleteBeautyQRCodeUseCase @Inject constructor(private val beautyQRCodeRepository: BeautyQRCodeRepository) {

    operator fun invoke(id: Int) = beautyQRCodeRepository.deleteById(id)
}
