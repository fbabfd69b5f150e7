/*
 * Loads one beauty QR code by id through the repository's suspending lookup.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.beautyqrcode

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db.BeautyQRCodeRepository
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.BeautyQRCode
import javax.inject.Inject

class GetBeautyQRCodeByIdUseCase @Inject constructor(private val beautyQRCodeRepository: BeautyQRCodeRepository) {

    /**
     * Suspends, so it must be called from a coroutine; the declared result is a non-null
     * BeautyQRCode.
     */
    suspend operator fun invoke(id: Int): BeautyQRCode = beautyQRCodeRepository.getByIdSuspend(id)

}
