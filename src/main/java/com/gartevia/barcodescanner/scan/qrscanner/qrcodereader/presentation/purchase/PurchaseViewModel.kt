/*
 * Holds the Compose-observable state for a purchase screen: details for the trial, monthly, yearly
 * and lifelong products, the purchase status, the billing status and whether the free trial is on.
 * Nothing loads until init is called. It waits for the remote config fetch to end, then follows
 * billing status, and each billing status value triggers a product query whose results are sorted
 * into fields by product id. Purchasing, restoring and managing subscriptions hand off to use
 * cases or the Play Store subscriptions page.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.purchase

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.ProductDetails
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.LocalConfig
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.RemoteConfig
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.RemoteConfigFetchStatus
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.billing.BillingStatus
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.billing.PurchaseStatus
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.common.data
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.common.succeeded
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.billing.GetBillingStatusUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.billing.GetPurchaseStatusUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.billing.PurchaseUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.billing.QueryProductDetailUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.billing.RestorePurchaseUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@HiltViewModel
class PurchaseViewModel @Inject constructor(
	private val localConfig: LocalConfig,
	private val getPurchaseStatusUseCase: GetPurchaseStatusUseCase,
	private val purchaseUseCase: PurchaseUseCase,
	private val queryProductDetailUseCase: QueryProductDetailUseCase,
	private val remoteConfig: RemoteConfig,
	private val getBillingStatusUseCase: GetBillingStatusUseCase,
	private val restorePurchaseUseCase: RestorePurchaseUseCase,
) :
	ViewModel() {

	var trailProductDetails by mutableStateOf<ProductDetails?>(null)
	var monthlyProductDetail by mutableStateOf<ProductDetails?>(null)
	var yearlyProductDetail by mutableStateOf<ProductDetails?>(null)
	var lifelongProductDetail by mutableStateOf<ProductDetails?>(null)
	var purchaseStatus by mutableStateOf(PurchaseStatus.IDLE)
	/**
	 * Starts from the locally stored value and is replaced by each value collected in
	 * getBillingStatus.
	 */
	var billingStatus by mutableStateOf(localConfig.billingStatus)
	/**
	 * Read once at construction, then re-read after the remote config fetch ends.
	 */
	var freeTrialEnabled by mutableStateOf(remoteConfig.isFreeTrialEnabled())

	/**
	 * Calling this more than once starts duplicate collectors, since each call launches new
	 * coroutines.
	 */
	fun init() {
		viewModelScope.launch(Dispatchers.IO) {
			remoteConfig.status.toFlow(autoCancel = true)
				.collectLatest {
					Timber.d("remote config load status: ${it.name}")
					// FAILED is handled like SUCCEED, so billing and product loading go ahead even
					// when the fetch fails; other statuses are only logged.
					if (it == RemoteConfigFetchStatus.SUCCEED
						|| it == RemoteConfigFetchStatus.FAILED
					) {
						// Each terminal status starts a separate coroutine, so this collector is
						// never blocked by the billing flow.
						getBillingStatus()

						freeTrialEnabled = remoteConfig.isFreeTrialEnabled()
					}
				}
		}

		viewModelScope.launch(Dispatchers.IO) {
			getPurchaseStatusUseCase.invoke()
				.toFlow(autoCancel = false)
				.collectLatest {
					purchaseStatus = it
				}
		}
	}

	/**
	 * Launched on its own so the caller's collectLatest returns at once.
	 */
	private fun getBillingStatus() {
		viewModelScope.launch(Dispatchers.IO) {
			getBillingStatusUseCase
				.invoke()
				.toFlow(autoCancel = true)
				.collectLatest {
					billingStatus = it
					// Every emitted status starts a fresh product query, whatever its value.
					loadSku(it)
				}
		}
	}

	private fun loadSku(billingStatus: BillingStatus) {
		viewModelScope.launch(Dispatchers.IO) {
			//load product details for display
			val subSkuList = listOf(
				remoteConfig.skuTrial(),
				remoteConfig.skuMonthly(),
				remoteConfig.skuYearly()
			)
			// The lifelong product is queried as a one-time purchase, apart from the three
			// subscription SKUs.
			val iapSkuList = listOf(remoteConfig.skuLifelong())
			queryProductDetailUseCase
				.query(subSkuList, iapSkuList)
				.collectLatest { result ->
					if (result.succeeded) {
						// A failed result leaves earlier details in place. Ids matching no SKU are
						// ignored, and if two SKUs share an id, the first branch wins: a product
						// matching both yearly and monthly fills only yearlyProductDetail.
						result.data?.forEach { p ->
							when (p.productId) {
								remoteConfig.skuYearly() -> yearlyProductDetail = p
								remoteConfig.skuMonthly() -> monthlyProductDetail = p
								remoteConfig.skuLifelong() -> lifelongProductDetail = p
								remoteConfig.skuTrial() -> trailProductDetails = p
							}
						}
					}
				}
		}
	}

	/**
	 * Nothing comes back from here; the outcome reaches the UI only through the purchaseStatus
	 * collector started in init.
	 */
	fun purchase(activity: Activity, productDetails: ProductDetails) {
		purchaseUseCase.purchase(activity, productDetails)
	}

	fun manageSubscription(context: Context) {
		// The URL is built from the caller's package name.
		val subsUrl = "https://play.google.com/store/account/subscriptions?package=${context.packageName}"
		try {
			val intent = Intent(Intent.ACTION_VIEW)
			intent.data = Uri.parse(subsUrl)
			context.startActivity(intent)
		} catch (e: Exception) {
			// A failure such as having no app to open the URL is only logged, and the user sees
			// nothing.
			Timber.d(e.message)
		}
	}

	fun restorePurchase(context: Context) {
		viewModelScope.launch(Dispatchers.IO) {
			// Toasts are shown on the main thread, while the restore call itself runs on IO.
			withContext(Dispatchers.Main) {
				Toast.makeText(context, R.string.purchase_restore_hint, Toast.LENGTH_SHORT).show()
			}
			val hasPurchase = restorePurchaseUseCase.restore()
			withContext(Dispatchers.Main) {
				// Only an empty restore shows a second toast; a successful one adds no message
				// here.
				if (!hasPurchase) {
					Toast.makeText(context, R.string.purchase_restore_empty_hint, Toast.LENGTH_SHORT).show()
				}
			}
		}
	}
}
