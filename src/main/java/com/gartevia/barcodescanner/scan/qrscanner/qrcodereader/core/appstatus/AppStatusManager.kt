/*
 * Hilt singleton holding whether the rate-us prompt should show, starting false.
 * updateShowRateUsStatus pushes new values into the shared producer.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.appstatus

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.producer.MutableProducer
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppStatusManager @Inject constructor() {
    val showRateUsStatus = MutableProducer(false)

    fun updateShowRateUsStatus(newValue: Boolean) {
        showRateUsStatus.update(newValue)
    }
}
