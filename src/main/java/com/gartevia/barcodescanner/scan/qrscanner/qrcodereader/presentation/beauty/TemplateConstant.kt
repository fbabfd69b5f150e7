/*
 * Collects the frame templates that can be applied to a code: one default entry, then the lists
 * from each template group, plus integer ids for each frame kind. The shaped-frame ids start at
 * 10000, kept apart from the default's -1.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.TemplateVO
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.template.ArrowTextTemplateConstant
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.template.CircleInsideTemplateConstant
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.template.FancyTemplateConstant
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.template.PolygonTemplateConstant
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.template.SquareTextTemplateConstant
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.template.ZoomTemplateConstant

class TemplateConstant {
    companion object {

        const val frameTypeDefault = -1
        const val frameTypeBottomArrowText = 10000
        const val frameTypeTopArrowText = 10001
        const val frameTypeBottomSquareText = 10002
        const val frameTypeTopSquareText = 10003
        const val frameTypeFancy = 10004
        const val frameTypePolygon = 10005
        const val frameTypeCircleInside = 10006
        const val frameTypeZoom = 10007

        /**
         * Builds a new list on each call in a fixed order: default, polygon, arrow text, square
         * text, circle inside, zoom, fancy. That order differs from the id numbering above, so a
         * position in this list cannot be used as an id.
         */
        fun frameList(): List<TemplateVO> {
            val list = mutableListOf<TemplateVO>()
            // The default entry always comes first, so index 0 is the default frame.
            list.add(TemplateVO.default())
            list.addAll(PolygonTemplateConstant.templateList())
            list.addAll(ArrowTextTemplateConstant.templateList())
            list.addAll(SquareTextTemplateConstant.templateList())
            list.addAll(CircleInsideTemplateConstant.templateList())
            list.addAll(ZoomTemplateConstant.templateList())
            list.addAll(FancyTemplateConstant.templateList())
            return list
        }
    }

}
