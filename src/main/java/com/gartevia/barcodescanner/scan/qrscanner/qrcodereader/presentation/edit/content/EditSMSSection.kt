/*
 * Collects an SMS phone number and message in two edit fields and reports each edit to the caller
 * through callbacks. Both values live in remembered Compose state, so either field's handler can
 * re-encode the whole SMS with the latest text from both. Every edit sends the encoded SMS to
 * onChange and a label-to-value map to onDetailChange. Only phone-number edits drive onBriefChange
 * and onValidChange.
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
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.extend.SMS
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.EditItem

@Composable
fun EditSMSSection(
    modifier: Modifier = Modifier,
    onChange: (String) -> Unit,
    onBriefChange: (String) -> Unit,
    onDetailChange: (Map<String, String>) -> Unit,
    onValidChange: (Boolean) -> Unit
) {

    val context = LocalContext.current

    // Both handlers read both state values, so each field's edit re-encodes the SMS with the other
    // field's current text.
    var phoneNumber by remember {
        mutableStateOf("")
    }
    var subject by remember {
        mutableStateOf("")
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The state is assigned before encode() so the SMS is built from the new number. Validity
        // follows the number alone: "" reports false, and any non-empty text, even a space,
        // reports true.
        EditItem(
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.result_sms_number),
            required = true,
            minLines = 1,
            value = phoneNumber,
            onValueChange = {
                phoneNumber = it
                onChange(SMS(phoneNumber = phoneNumber, subject = subject).encode())
                onBriefChange(it)
                onDetailChange(
                    getDetailText(context, phoneNumber, subject)
                )
                if (it.isNotEmpty()) {
                    onValidChange(true)
                } else {
                    onValidChange(false)
                }
            }
        )

        // Editing the message never calls onBriefChange or onValidChange, so the last validity
        // reported by the number field stays in effect.
        EditItem(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 18.dp),
            label = stringResource(R.string.result_sms_message),
            required = false,
            minLines = 1,
            value = subject,
            onValueChange = {
                subject = it
                onChange(SMS(phoneNumber = phoneNumber, subject = subject).encode())
                onDetailChange(
                    getDetailText(context, phoneNumber, subject)
                )
            }
        )
    }
}

/**
 * Keys are the localized field labels and empty values are left out. For example, number "555"
 * with an empty message gives one entry.
 */
private fun getDetailText(
    context: Context,
    phoneNumber: String,
    subject: String
): Map<String, String> {
    // mutableMapOf keeps insertion order, so the number entry comes before the message entry.
    val map = mutableMapOf<String, String>()
    val phoneNumberText = context.getString(R.string.result_sms_number)
    val subjectText = context.getString(R.string.result_sms_message)

    if (phoneNumber.isNotEmpty()) {
        map[phoneNumberText] = phoneNumber
    }
    if (subject.isNotEmpty()) {
        map[subjectText] = subject
    }
    return map
}
