/*
 * Stores a beauty QR code through the repository's suspending insert.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.beautyqrcode

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db.BeautyQRCodeRepository
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.BeautyQRCode
import javax.inject.Inject

class InsertBeautyQRCodeUseCase @Inject constructor(private val beautyQRCodeRepository: BeautyQRCodeRepository) {

    /**
     * Must run in a coroutine; the Long from repository.insert is returned unchanged.
     */
    suspend operator fun invoke(beautyQRCode: BeautyQRCode): Long {
        return beautyQRCodeRepository.insert(beautyQRCode)
    }

}
