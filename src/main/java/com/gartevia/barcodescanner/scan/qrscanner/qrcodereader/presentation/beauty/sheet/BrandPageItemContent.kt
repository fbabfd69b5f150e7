/*
 * Renders the entry at a lazy-list index through ColorItem, handing every entry the same
 * onColorSelected callback.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.sheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.BrandColor

class BrandPageItemContent(
    private val items: List<BrandColor>,
    private val onColorSelected: (Color) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The scope goes unused, and an index past the end of items throws.
        ColorItem(items[index], onColorSelected)
    }
}
