/*
 * Stores edited QR form data in the text cache under an md5 key, so a later read with the same key
 * can return it.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.cache.QRTextCacheManager
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.EditQRData
import javax.inject.Inject

class AddQRTextCacheUseCase @Inject constructor(
    private val qrTextCacheManager: QRTextCacheManager
) {
    operator fun invoke(md5: String, editQrData: EditQRData) {
        qrTextCacheManager.put(md5, editQrData)
    }
}
