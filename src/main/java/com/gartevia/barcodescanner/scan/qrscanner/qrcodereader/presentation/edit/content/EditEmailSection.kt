/*
 * Renders an email editor made of three text fields (address, subject and body) in a vertical
 * column, and keeps each value in remembered Compose state. Every edit rebuilds a QrData.Email
 * from all three current values and reports its encoded string through onChange. The same edit
 * also reports a title-to-value map built by getDetailText through onDetailChange. Only address
 * edits call onBriefChange and onValidChange, so validity depends on nothing but a non-empty
 * address. No callback fires at first composition, only on edits.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.content

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.github.alexzhirkevich.customqrgenerator.QrData
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.EditItem

@Composable
fun EditEmailSection(
    modifier: Modifier = Modifier,
    onChange: (String) -> Unit,
    onBriefChange: (String) -> Unit,
    onDetailChange: (Map<String, String>) -> Unit,
    onValidChange: (Boolean) -> Unit,
) {
    // The context is read here during composition because getDetailText runs later inside the edit
    // callbacks, where LocalContext cannot be read.
    val context = LocalContext.current
    // All three fields start empty and are not seeded by the caller, so the parent hears nothing
    // until the first keystroke.
    var address by remember { mutableStateOf("") }
    var subject by remember { mutableStateOf("") }
    var body by remember { mutableStateOf("") }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The state is assigned before encoding so the new text is included, while subject and
        // body supply their stored values. For example, typing "a" with the other fields empty
        // sends brief "a", a one-entry detail map and valid true. Clearing it again sends valid
        // false and an empty map.
        EditItem(
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.result_email_address),
            required = true,
            minLines = 1,
            value = address,
            onValueChange = {
                address = it
                onChange(
                    QrData.Email(
                        address = address,
                        subject = subject,
                        body = body
                    ).encode()
                )
                onBriefChange(it)
                onDetailChange(
                    getDetailText(
                        context = context,
                        address = address,
                        subject = subject,
                        body = body
                    )
                )
                onValidChange(it.isNotEmpty())
            }
        )

        // The subject is optional, so its edits refresh only the encoded data and the detail map.
        // Brief text and validity are left as the address last set them.
        EditItem(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 18.dp),
            label = stringResource(R.string.result_email_subject),
            required = false,
            minLines = 1,
            value = subject,
            onValueChange = {
                subject = it
                onChange(
                    QrData.Email(
                        address = address,
                        subject = subject,
                        body = body
                    ).encode()
                )
                onDetailChange(
                    getDetailText(
                        context = context,
                        address = address,
                        subject = subject,
                        body = body
                    )
                )
            }
        )

        // The body follows the same path as the subject: the encoded data and detail map are
        // refreshed, and validity is untouched.
        EditItem(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 18.dp),
            label = stringResource(R.string.result_email_content),
            required = false,
            minLines = 1,
            value = body,
            onValueChange = {
                body = it
                onChange(
                    QrData.Email(
                        address = address,
                        subject = subject,
                        body = body
                    ).encode()
                )
                onDetailChange(
                    getDetailText(
                        context = context,
                        address = address,
                        subject = subject,
                        body = body
                    )
                )
            }
        )
    }
}

// Maps each non-empty field to its localized title, in display order.
private fun getDetailText(
    context: Context,
    address: String,
    subject: String,
    body: String,
): Map<String, String> {
    // Empty fields are skipped, so three empty values produce an empty map.
    val detailContentMap = mutableMapOf<String, String>()

    // The titles use the same string resources as the field labels, so the detail keys read the
    // same as the labels the user typed into.
    val addressTitle = context.getString(R.string.result_email_address)
    val subjectTitle = context.getString(R.string.result_email_subject)
    val bodyTitle = context.getString(R.string.result_email_content)

    if (address.isNotEmpty()) {
        detailContentMap[addressTitle] = address
    }
    if (subject.isNotEmpty()) {
        detailContentMap[subjectTitle] = subject
    }
    if (body.isNotEmpty()) {
        detailContentMap[bodyTitle] = body
    }

    return detailContentMap
}
