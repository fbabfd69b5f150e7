/*
 * Animates the pager to the page fixed at construction; it suspends, so call it from a coroutine.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.sheet

import androidx.compose.foundation.pager.PagerState

class ColorDialogPageScroll(
    private val pagerState: PagerState,
    private val page: Int
) {

    suspend operator fun invoke() {
        pagerState.animateScrollToPage(page)
    }
}
