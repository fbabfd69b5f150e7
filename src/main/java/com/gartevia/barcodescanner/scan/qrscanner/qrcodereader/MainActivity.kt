/*
 * Hosts the whole Compose UI in one activity: it applies the app theme, then shows QRContent
 * inside QRCodeTheme as its content.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.QRContent
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ui.theme.QRCodeTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the window is created with it rather than with
        // the manifest theme.
        setTheme(R.style.Theme_QRCode)
        super.onCreate(savedInstanceState)
        setContent { QRCodeTheme { QRContent() } }
    }
}
