/*
 * Applies a picked template unless it needs pro and the billing status is not pro; in that case it
 * calls onGoPurchase and leaves the template unchanged.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty

import android.content.Context
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.TemplateVO

class BeautyTemplateSelected(
    private val viewModel: BeautyViewModel,
    private val onGoPurchase: () -> Unit,
    private val context: Context,
) : (TemplateVO) -> Unit {
    override fun invoke(template: TemplateVO) {
        if (template.proNeeded && (!viewModel.billingStatus.isPro())) {
            onGoPurchase()
        } else {
            viewModel.updateTemplate(context, template)
        }
    }
}
