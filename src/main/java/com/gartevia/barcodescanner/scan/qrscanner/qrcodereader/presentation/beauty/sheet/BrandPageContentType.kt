package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.sheet

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.BrandColor

class BrandPageContentType(
    private val items: List<BrandColor>
) : (Int) -> Any? {
    // Items share no content type; the lookup still checks the index.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
