/*
 * Sets up process-wide services once when the app starts: a Timber debug tree for logging, then
 * the default Firebase app.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader

import android.app.Application
import com.google.firebase.FirebaseApp
import dagger.hilt.android.HiltAndroidApp
import timber.log.Timber

@HiltAndroidApp(Application::class)
class QRApplication : Hilt_QRApplication() {
    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        FirebaseApp.initializeApp(this)
    }
}
