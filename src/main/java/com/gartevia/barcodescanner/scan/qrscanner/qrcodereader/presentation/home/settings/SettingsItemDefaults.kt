/*
 * Holds a shared composable value that draws nothing, for use as an empty trailing slot.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.settings

import androidx.compose.runtime.Composable

object SettingsItemDefaults {
  // Empty composable content
  internal val emptyTrailing: @Composable () -> Unit = {}
}
