/*
 * Wraps a chosen gradient orientation and its callback into a no-argument function that passes
 * that orientation to the callback when invoked.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.page

import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor.LinearGradient.Orientation

private class OrientationSelectAction(
    val onSelect: (Orientation) -> Unit,
    val orientation: Orientation
) : () -> Unit {
    override fun invoke() {
        onSelect(orientation)
    }
}
