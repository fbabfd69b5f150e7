/*
 * Wraps the Play Billing client as an app-wide singleton that keeps two producers: the user's
 * billing status and the state of any purchase in progress. Every store call first goes through
 * connect, which reuses a ready client or starts a single connection under a mutex. queryPurchases
 * reads subscriptions, then in-app purchases, and replaces the stored status with what the user
 * owns; init runs it in the background. launchBillingFlow sets PURCHASING and opens the store
 * sheet. The outcome comes back through the client's purchases listener, which sets the final
 * purchase status and merges newly bought SKUs into the stored status.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.LocalConfig
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.billing.BillingStatus
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.billing.PurchaseStatus
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.producer.MutableProducer
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.toBillingStatus
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

@Singleton
class BillingService @Inject constructor(
    @ApplicationContext context: Context,
    private val localConfig: LocalConfig
) {
    /**
     * Starts from the status kept in localConfig, so collectors see the last known status before
     * any store query ends.
     */
    val billingStatusProducer = MutableProducer<BillingStatus>(localConfig.billingStatus)
    /**
     * Stays IDLE until a flow starts; launchBillingFlow and the purchases listener then move it to
     * PURCHASING and on to CANCELED, PURCHASE_FAILED or PURCHASE_SUCCEED.
     */
    val purchaseStatusProducer = MutableProducer(PurchaseStatus.IDLE)

    /**
     * SupervisorJob stops one failed launch from cancelling the whole scope; IO is used because
     * these calls wait on the store.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Serialises connect so two callers cannot start two connections at once; the second caller
     * waits, then finds isReady true if the first succeeded.
     */
    private val connectMutex = Mutex()

    // A flow that ends OK adds its purchased SKUs to the stored status.
    private val billingClient = BillingClient.newBuilder(context)
        .setListener { result, purchases ->
            Timber.d("purchases updated: ${result.responseCode} ${result.debugMessage}")
            // Pending purchases are left out; only purchases in the PURCHASED state count.
            val bought = purchases.orEmpty().filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            purchaseStatusProducer.update(
                when {
                    // Cancellation is checked first, so a flow the user cancelled is reported as
                    // CANCELED and not as failed.
                    result.responseCode == BillingResponseCode.USER_CANCELED -> PurchaseStatus.CANCELED
                    // An OK result with nothing in the PURCHASED state, such as a payment still
                    // pending, also ends as PURCHASE_FAILED.
                    result.responseCode != BillingResponseCode.OK || bought.isEmpty() -> PurchaseStatus.PURCHASE_FAILED
                    else -> {
                        localConfig.updateBillingStatus(bought.toBillingStatus().skuList)
                        // The producer is re-read from localConfig after the update, so it shows
                        // the whole stored status and not only the new SKUs.
                        billingStatusProducer.update(localConfig.billingStatus)
                        PurchaseStatus.PURCHASE_SUCCEED
                    }
                }
            )
        }
        .enablePendingPurchases()
        .build()

    fun init() {
        // Runs off the caller's thread; callers see the result only through the producers.
        scope.launch { queryPurchases() }
    }

    /**
     * Returns true at once when the client is ready; otherwise it suspends until setup ends and
     * returns true only for an OK response.
     */
    private suspend fun connect(): Boolean = connectMutex.withLock {
        billingClient.isReady || suspendCancellableCoroutine { cont ->
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // The isActive check stops a second resume, since a disconnect can arrive
                    // after setup has already finished.
                    if (cont.isActive) cont.resume(billingResult.responseCode == BillingResponseCode.OK)
                }

                override fun onBillingServiceDisconnected() {
                    if (cont.isActive) cont.resume(false)
                }
            })
        }
    }

    /**
     * Null when the store cannot be reached or a query fails.
     */
    suspend fun queryProductDetails(subSkuList: List<String>, inAppSkuList: List<String>): List<ProductDetails>? {
        // A failed connection or a failed subscription query returns null before the in-app query
        // is tried; on success the result lists subscriptions first.
        if (!connect()) return null
        val subs = queryProductDetails(subSkuList, ProductType.SUBS) ?: return null
        return queryProductDetails(inAppSkuList, ProductType.INAPP)?.let { subs + it }
    }

    private suspend fun queryProductDetails(skuList: List<String>, type: String): List<ProductDetails>? {
        // An empty list skips the store call and counts as success, so a caller may pass only
        // subscription SKUs or only in-app SKUs.
        if (skuList.isEmpty()) return emptyList()
        val params = QueryProductDetailsParams.newBuilder().setProductList(skuList.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
        }).build()
        // The callback's list is returned only on an OK response; any other response code gives
        // null.
        return suspendCoroutine { cont ->
            billingClient.queryProductDetailsAsync(params) { result, list ->
                cont.resume(list.takeIf { result.responseCode == BillingResponseCode.OK })
            }
        }
    }

    /**
     * On success the stored billing status becomes the purchased SKUs, so an ended subscription
     * is no longer pro.
     */
    suspend fun queryPurchases(): PurchaseQueryStatus {
        // Subscriptions are queried first, then in-app purchases; a failed connection or either
        // failed query leaves all null.
        val all = if (connect()) queryPurchases(ProductType.SUBS)?.let { subs -> queryPurchases(ProductType.INAPP)?.let { subs + it } } else null
        // Null means the query failed: the stored status is left as it was and a failed, empty
        // result is returned.
        val purchases = all?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            ?: return PurchaseQueryStatus(false, emptyList())
        val status = purchases.toBillingStatus()
        // setBillingStatus replaces the stored status with what the store returned, whereas the
        // purchases listener only adds to it.
        localConfig.setBillingStatus(status)
        billingStatusProducer.update(status)
        // Success can carry an empty list when the user owns nothing.
        return PurchaseQueryStatus(true, purchases)
    }

    private suspend fun queryPurchases(type: String): List<Purchase>? = suspendCoroutine { cont ->
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()) { result, list ->
            cont.resume(list.takeIf { result.responseCode == BillingResponseCode.OK })
        }
    }

    /**
     * A subscription is bought with its first offer; the result arrives in the purchases listener.
     */
    fun launchBillingFlow(activity: Activity, productDetails: ProductDetails) {
        // Set before the flow launches, so the UI can show progress while the store sheet is open.
        purchaseStatusProducer.update(PurchaseStatus.PURCHASING)
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
        // In-app products have no subscription offers, so no offer token is set for them.
        productDetails.subscriptionOfferDetails?.firstOrNull()?.let { params.setOfferToken(it.offerToken) }
        val result = billingClient.launchBillingFlow(
            activity,
            BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build()
        )
        // Only a failure to open the flow is handled here; a flow that opens reports its result
        // through the purchases listener.
        if (result.responseCode != BillingResponseCode.OK) {
            Timber.d("launch billing flow failed: ${result.responseCode} ${result.debugMessage}")
            purchaseStatusProducer.update(PurchaseStatus.PURCHASE_FAILED)
        }
    }
}
