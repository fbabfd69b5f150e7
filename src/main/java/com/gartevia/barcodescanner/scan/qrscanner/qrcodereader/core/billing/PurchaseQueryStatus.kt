/*
 * Carries the outcome of a purchase query: a success flag plus the purchases it returned.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.billing

import com.android.billingclient.api.Purchase

class PurchaseQueryStatus(
	val succeed: Boolean,
	val purchaseList: List<Purchase>
)
