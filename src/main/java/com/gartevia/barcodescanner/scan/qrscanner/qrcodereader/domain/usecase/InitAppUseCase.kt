/*
 * Starts app-wide services in a fixed order, remote config before billing; init returns as soon as
 * both init calls have returned.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.RemoteConfig
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.billing.InitBillingUseCase
import javax.inject.Inject

class InitAppUseCase @Inject constructor(
    private val remoteConfig: RemoteConfig,
    private val initBillingUseCase: InitBillingUseCase
) {
    fun init() {
        remoteConfig.init()
        initBillingUseCase.init()
    }
}
