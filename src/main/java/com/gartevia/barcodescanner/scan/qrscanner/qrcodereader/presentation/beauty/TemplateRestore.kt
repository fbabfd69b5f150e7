/*
 * Reapplies viewModel.backupTemplateVO through updateTemplate, replacing the current template with
 * the stored backup.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty

import android.content.Context

internal class TemplateRestore(private val viewModel: BeautyViewModel, private val context: Context) : () -> Unit {
    override fun invoke() {
        viewModel.updateTemplate(context, viewModel.backupTemplateVO)
    }
}
