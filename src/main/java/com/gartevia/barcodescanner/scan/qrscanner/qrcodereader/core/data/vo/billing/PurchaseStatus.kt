/*
 * Enumerates purchase flow states: idle, in progress, and three outcomes.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.billing

enum class PurchaseStatus {
    IDLE,
    PURCHASING,
    CANCELED,
    PURCHASE_SUCCEED,
    PURCHASE_FAILED
}
