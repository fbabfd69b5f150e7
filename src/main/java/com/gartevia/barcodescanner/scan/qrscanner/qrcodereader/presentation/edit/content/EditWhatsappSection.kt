/*
 * Composable form section that turns a typed phone number into a WhatsApp send link. Each edit
 * stores the raw text in local state. It builds the link by appending that text as-is to the send
 * URL. It then reports the link three ways: as an encoded QR text payload, as a brief string, and
 * as a one-entry detail map keyed by a localized label. Last, it reports validity. The parent
 * receives nothing until the first edit.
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import com.github.alexzhirkevich.customqrgenerator.QrData
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.EditItem

@Preview
@Composable
fun EditWhatsappSection(
    modifier: Modifier = Modifier,
    onChange: (content: String) -> Unit = { },
    onBriefChange: (content: String) -> Unit = { },
    onDetailChange: (info: Map<String, String>) -> Unit = { },
    onValidChange: (valid: Boolean) -> Unit = { },
) {
    // Starts empty, so none of the callbacks fire before the user types; plain remember keeps the
    // text across recompositions only.
    var text by remember { mutableStateOf("") }
    // Resolved here because stringResource is composable and cannot be called inside the
    // onValueChange lambda below.
    val urlName = stringResource(R.string.result_url_name)

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        EditItem(
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.edit_whatsapp_number),
            required = true,
            minLines = 1,
            value = text,
            keyboardType = KeyboardType.Phone,
            onValueChange = {
                text = it
                val whatsappUrl = "https://api.whatsapp.com/send?phone=$text"
                onChange(QrData.Text(text = whatsappUrl).encode())
                onBriefChange(whatsappUrl)
                val map = mapOf(
                    urlName to whatsappUrl
                )
                onDetailChange(map)
                if(it.isNotEmpty()) {
                    // Validity only means non-empty, so any typed characters pass, for example
                    // "12a".
                    onValidChange(true)
                } else {
                    onValidChange(false)
                }
            }
        )
    }
}
