/*
 * Builds a lazy-list key by passing an index and its BrandColor to the supplied key function.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.sheet

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.BrandColor

class BrandPageItemKey(
    private val key: (Int, BrandColor) -> Any,
    private val items: List<BrandColor>
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(index, items[index])
}
