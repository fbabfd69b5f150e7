/*
 * Hides the colour dialog by clearing its visibility flag, leaving the target type and the
 * template unchanged.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty

import androidx.compose.runtime.MutableState

internal class ColorDialogDismiss(private val showColorDialogState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showColorDialogState.value = false
    }
}
