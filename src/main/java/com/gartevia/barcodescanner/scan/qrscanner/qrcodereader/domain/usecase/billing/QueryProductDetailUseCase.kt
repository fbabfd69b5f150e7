/*
 * Looks up product details from BillingService for lists of subscription ids and in-app ids, in
 * two forms. query returns a cold Flow that emits a single Result each time it is collected.
 * querySync is a suspend call that returns the raw nullable list and leaves any exception to its
 * caller.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.billing

import com.android.billingclient.api.ProductDetails
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.billing.BillingService
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.exception.LoadFailedException
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.common.Result

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class QueryProductDetailUseCase @Inject constructor(
    private val billingService: BillingService
) {
    fun query(
        subSkuList: List<String>,
        inAppSkuList: List<String>
    ): Flow<Result<List<ProductDetails>>> {
        return flow {
            // A non-null list becomes Success even when it is empty; only a null result reaches
            // the elvis branch, because emit returns Unit and never null.
            billingService.queryProductDetails(subSkuList, inAppSkuList)
                ?.let {
                    emit(Result.Success(it))
                } ?: emit(Result.Error(LoadFailedException()))
        }.catch {
            // Any exception thrown upstream, including one from the service call, is turned into
            // an Error instead of ending collection with a failure.
            emit(Result.Error(it))
        }.flowOn(Dispatchers.IO)
    }

    suspend fun querySync(
        subSkuList: List<String>,
        inAppSkuList: List<String>
    ): List<ProductDetails>? {
        return billingService.queryProductDetails(subSkuList, inAppSkuList)
    }
}
