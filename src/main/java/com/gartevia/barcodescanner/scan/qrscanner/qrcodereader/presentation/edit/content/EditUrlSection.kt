/*
 * A Compose form section for entering a URL QR code. It keeps the typed text in local state and,
 * on every edit, reports four things to the caller: the payload encoded by QrData.Url, the raw
 * text as a brief, a one-entry detail map keyed by the localized URL label, and whether the field
 * is non-empty.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.github.alexzhirkevich.customqrgenerator.QrData
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.EditItem

@Composable
fun EditUrlSection(
    modifier: Modifier = Modifier,
    onChange: (String) -> Unit,
    onBriefChange: (String) -> Unit,
    onDetailChange: (Map<String, String>) -> Unit,
    onValidChange: (Boolean) -> Unit
) {
    // The text starts empty on every entry into composition and is never seeded from the caller.
    var url by remember {
        mutableStateOf("")
    }

    // This is resolved here because stringResource is composable and cannot be called inside the
    // change lambda.
    val nameKey = stringResource(R.string.result_url_name)

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The handler is remembered against every callback and the label key, so a new callback or
        // locale rebuilds it.
        EditItem(
            modifier = Modifier.fillMaxWidth(),
            value = url,
            label = stringResource(R.string.result_url_name),
            required = true,
            minLines = 1,
            keyboardType = KeyboardType.Uri,
            onValueChange = remember(onChange, onBriefChange, onDetailChange, nameKey, onValidChange) {{
                url = it
                // The state is assigned first, so the encoded payload uses the new text.
                onChange(QrData.Url(url).encode())

                onBriefChange(it)
                onDetailChange(mapOf(nameKey to it))
                // Only emptiness is checked, so " " counts as valid and "" does not.
                if (it.isNotEmpty()) onValidChange(true) else onValidChange(false)
            }}
        )
    }
}
