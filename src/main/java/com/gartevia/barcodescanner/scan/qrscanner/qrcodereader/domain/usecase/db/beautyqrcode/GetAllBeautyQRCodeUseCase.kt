/*
 * Exposes every stored beauty QR code as a Flow of lists from the repository.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.beautyqrcode

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db.BeautyQRCodeRepository
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.BeautyQRCode
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetAllBeautyQRCodeUseCase @Inject constructor(private val beautyQRCodeRepository: BeautyQRCodeRepository) {

    /**
     * Does not suspend; the lists arrive only when a caller collects the returned Flow.
     */
    operator fun invoke(): Flow<List<BeautyQRCode>> = beautyQRCodeRepository.getAll()

}
