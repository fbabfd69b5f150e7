package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.scannedqrcode

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db.ScannedQRCodeRepository
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.ScannedQRCode
import javax.inject.Inject

class GetScannedQRCodeByIdUseCase @Inject constructor(private val scannedQRCodeRepository: ScannedQRCodeRepository) {

    /**
     * Returns null when no row has this id; call it from a coroutine.
     */
    suspend operator fun invoke(id: Int): ScannedQRCode? = scannedQRCodeRepository.getByIdSuspend(id)

}
