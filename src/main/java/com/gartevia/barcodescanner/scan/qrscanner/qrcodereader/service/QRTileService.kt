/*
 * A Quick Settings tile that, when tapped, logs the tap and starts MainActivity in a new task
 * while collapsing the shade.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.service

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.service.quicksettings.TileService
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.MainActivity
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.analytics.Analytics

class QRTileService : TileService() {

    // The app opens on its home screen, whose first tab is the scanner.
    @SuppressLint("StartActivityAndCollapseDeprecated")
    override fun onClick() {
        super.onClick()
        Analytics.logTileClick()
        val intent = Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // From Android 14 the activity is passed as an immutable PendingIntent. Older versions use
        // the deprecated overload that takes the Intent directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startActivityAndCollapse(
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
            )
        } else {
            @Suppress("DEPRECATION")
            startActivityAndCollapse(intent)
        }
    }
}
