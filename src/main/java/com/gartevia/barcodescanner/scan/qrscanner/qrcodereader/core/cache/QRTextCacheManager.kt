/*
 * Holds EditQRData in an in-memory map keyed by an md5 string, shared through one injected
 * singleton instance; nothing is ever removed, and putting an existing key replaces the old entry.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.cache

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.EditQRData

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class QRTextCacheManager @Inject constructor() {

	private val qrTextMap = mutableMapOf<String, EditQRData>()

	fun put(md5: String, editQrData: EditQRData) {
		qrTextMap[md5] = editQrData
	}

	fun get(md5: String): EditQRData? {
		return qrTextMap[md5]
	}
}
