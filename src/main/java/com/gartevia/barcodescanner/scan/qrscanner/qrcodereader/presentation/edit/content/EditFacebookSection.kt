/*
 * Builds a form with two selectable text fields that both produce a URL QR payload: one takes a
 * link as typed, the other takes a username and adds it to a fixed profile address. Each edit
 * sends the encoded payload, a short display string, a one-entry detail map and whether the field
 * is non-empty. Selecting a field marks it as current, re-sends its stored value when there is
 * one, and reports that field's index as the color level. The text of both fields is kept in
 * remembered state, so switching between them keeps what was typed in each.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.github.alexzhirkevich.customqrgenerator.QrData
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.EditSelectableItem

@Composable
fun EditFacebookSection(
    modifier: Modifier = Modifier,
    onChange: (String) -> Unit,
    onBriefChange: (String) -> Unit,
    onDetailChange: (Map<String, String>) -> Unit,
    onValidChange: (Boolean) -> Unit,
    onColorLevelChange: (Int) -> Unit
) {
    // Index of the highlighted field, 0 for the link and 1 for the username; it starts on the link
    // field.
    val selectedItem = remember {
        mutableIntStateOf(0)
    }
    val url = remember {
        mutableStateOf("")
    }
    val username = remember {
        mutableStateOf("")
    }
    // Labels are resolved here during composition because stringResource cannot be called inside
    // the change lambdas below.
    val linkLabelStr = stringResource(id = R.string.edit_facebook_link)
    val usernameLabelStr = stringResource(id = R.string.edit_facebook_username)
    val resultName = stringResource(id = R.string.result_url_name)
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The link field sends its raw text as the brief value, while the payload is that same
        // text encoded as URL data.
        EditSelectableItem(
            label = linkLabelStr,
            selected = selectedItem.intValue == 0,
            colorLevel = 0,
            minLines = 1,
            content = url.value,
            onValueChange = {
                url.value = it
                onChange(QrData.Url(url.value).encode())
                onBriefChange(it)
                onDetailChange(
                    mapOf(resultName to url.value)
                )
                if (it.isNotEmpty()) {
                    onValidChange(true)
                } else {
                    onValidChange(false)
                }
            },
            onSelect = {
                selectedItem.intValue = 0
                if (url.value.isNotEmpty()) {
                    onChange(QrData.Url(url.value).encode())
                    onBriefChange(url.value)
                    onDetailChange(mapOf(resultName to url.value))
                    onValidChange(true)
                } else {
                    // With an empty field only invalidity is reported, so the payload, brief and
                    // detail last sent by the other field are not replaced here.
                    onValidChange(false)
                }
                onColorLevelChange(0)
            }
        )
        EditSelectableItem(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 18.dp
                ),
            label = usernameLabelStr,
            selected = selectedItem.intValue == 1,
            colorLevel = 1,
            minLines = 1,
            content = username.value,
            onValueChange = {
                username.value = it
                val profileUrl = "https://www.facebook.com/${username.value}"
                onChange(QrData.Url(profileUrl).encode())
                onBriefChange(profileUrl)
                onDetailChange(
                    mapOf(resultName to profileUrl)
                )
                if (it.isNotEmpty()) {
                    // Validity follows the typed username, not the built URL, which is never
                    // empty; an empty username still sends the bare base address as the payload.
                    onValidChange(true)
                } else {
                    onValidChange(false)
                }
            },
            onSelect = {
                selectedItem.intValue = 1
                if (username.value.isNotEmpty()) {
                    val profileUrl = "https://www.facebook.com/${username.value}"
                    onChange(QrData.Url(profileUrl).encode())
                    onBriefChange(profileUrl)
                    onDetailChange(
                        mapOf(resultName to profileUrl)
                    )
                    onValidChange(true)
                } else {
                    onValidChange(false)
                }
                onColorLevelChange(1)
            }
        )
    }
}
