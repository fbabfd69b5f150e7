/*
 * Holds a shared trailing slot that draws a small right-arrow icon, passed through autoMirror, for
 * settings rows.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.settings

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.autoMirror

object SettingsPageDefaults {
  /**
   * Built once as an object property, so every caller shares this lambda; the 0.6 alpha draws the
   * arrow fainter than the theme's outline colour.
   */
  internal val arrowTrailing: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.ic_settings_arrow_right), contentDescription =
        "", modifier = Modifier.size(24.dp).autoMirror(), tint =
        MaterialTheme.colorScheme.outline.copy(alpha = 0.6f))
  }
}
