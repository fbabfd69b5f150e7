/*
 * Shows one required multi-line text field for plain-text QR content and keeps its value in local
 * state. Each edit sends the caller four results from the new text: the encoded QR payload, a
 * short summary, a label-to-text map and a validity flag.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.github.alexzhirkevich.customqrgenerator.QrData
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.EditItem

@Composable
fun EditTextSection(
    modifier: Modifier = Modifier,
    onChange: (String) -> Unit,
    onBriefChange: (String) -> Unit,
    onDetailChange: (Map<String, String>) -> Unit,
    onValidChange: (Boolean) -> Unit
) {
    // The text starts empty and no callback fires until the first edit, so the caller gets nothing
    // before then.
    var text by remember { mutableStateOf("") }
    // The label is read here because stringResource is composable and cannot be called inside the
    // change lambda.
    val textName = stringResource(R.string.result_text_name)
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        EditItem(
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.result_text_name),
            required = true,
            minLines = 4,
            value = text,
        ) {
            text = it
            onChange(QrData.Text(text).encode())
            onBriefChange(text)
            onDetailChange(mapOf(textName to text))
            // Only emptiness is checked, so a single space counts as valid.
            onValidChange(text.isNotEmpty())
        }

    }
}
