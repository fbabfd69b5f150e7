// Stand-in for Play Billing's BillingClient: the Play Store is not here, so it answers unpaid (no purchases, every purchase flow ends cancelled) and gives product details from its catalogue.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

class BillingClient private constructor(private val purchasesUpdatedListener: PurchasesUpdatedListener?) {
    var isReady = false
        private set

    /**
     * Connects at once and reports OK synchronously; the real client binds to the Play Store
     * service and answers later.
     */
    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        if (!isReady) return listener.onProductDetailsResponse(DISCONNECTED, emptyList())
        listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK), params.productList.mapNotNull { p ->
            CATALOGUE[p.productId]?.takeIf { it.first == p.productType }?.let { productDetails(p.productId, it.first, it.second) }
        })
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        if (!isReady) return listener.onQueryPurchasesResponse(DISCONNECTED, emptyList())
        val owned = synchronized(testPurchases) { testPurchases.filter { (CATALOGUE[it]?.first ?: ProductType.SUBS) == params.productType } }
        listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), owned.map { Purchase(listOf(it), Purchase.PurchaseState.PURCHASED) })
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return DISCONNECTED
        synchronized(launchedProductIds) { launchedProductIds += params.productDetailsParamsList.mapNotNull { it.productDetails?.productId } }
        // No purchase screen is shown: the listener always gets USER_CANCELED with null purchases,
        // while OK is returned, unlike the real flow that opens the store's purchase dialog.
        purchasesUpdatedListener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED, "No store here"), null)
        return BillingResult(BillingResponseCode.OK)
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        /**
         * Builds with no checks, whereas the real builder throws when no purchases listener is set
         * or pending purchases are not enabled.
         */
        fun build() = BillingClient(listener)
    }

    object ProductType {
        const val SUBS = "subs"
        const val INAPP = "inapp"
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
    }

    companion object {
        private val DISCONNECTED = BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected")
        // id to (type, offers), each offer its pricing phases' prices (USD); the first offer is the one bought
        private val CATALOGUE = mapOf(
            "qr_pro_trial" to (ProductType.SUBS to listOf(listOf("$0.00", "$4.99"), listOf("$4.99"))),
            "qr_pro_monthly" to (ProductType.SUBS to listOf(listOf("$2.99"))),
            "qr_pro_yearly" to (ProductType.SUBS to listOf(listOf("$19.99"))),
            "qr_pro_lifelong" to (ProductType.INAPP to listOf(listOf("$39.99"))),
        )
        private val testPurchases = mutableListOf<String>()

        /** Product ids of the purchase flows launched, for tests (static: reset it in tests). */
        val launchedProductIds = mutableListOf<String>()

        private fun productDetails(id: String, type: String, offers: List<List<String>>) =
            if (type == ProductType.INAPP) ProductDetails(id, null, ProductDetails.OneTimePurchaseOfferDetails(offers[0][0]))
            else ProductDetails(id, offers.mapIndexed { i, prices ->
                ProductDetails.SubscriptionOfferDetails("$id-offer-$i", ProductDetails.PricingPhases(prices.map { ProductDetails.PricingPhase(it, "USD") }))
            }, null)

        @JvmStatic
        fun newBuilder(context: Context) = Builder()

        /** For tests only: from now on queryPurchasesAsync returns this product as PURCHASED. */
        @JvmStatic
        fun addTestPurchase(productId: String) = synchronized(testPurchases) { testPurchases += productId }

        /** For tests only: removes the purchases added by addTestPurchase. */
        @JvmStatic
        fun clearTestPurchases() = synchronized(testPurchases) { testPurchases.clear() }
    }
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}
