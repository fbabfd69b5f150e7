/*
 * Renders two selectable text fields for a QR code that points to a profile: a direct link and a
 * username. Whichever field is edited or tapped pushes its URL to the caller as encoded QR data, a
 * short text, a one-entry detail map and a validity flag. Both fields share the selected-index
 * state, and tapping a field also reports its color level so the caller can restyle.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.github.alexzhirkevich.customqrgenerator.QrData
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.EditSelectableItem

@Composable
fun EditXSection(
    modifier: Modifier = Modifier,
    onChange: (String) -> Unit,
    onBriefChange: (String) -> Unit,
    onDetailChange: (Map<String, String>) -> Unit,
    onValidChange: (Boolean) -> Unit,
    onColorLevelChange: (Int) -> Unit
) {
    // This one label is the only detail key for both fields, so the caller gets the same key
    // whichever field is active.
    val linkStr = stringResource(R.string.edit_x_link)
    val usernameStr = stringResource(R.string.edit_x_username)
    val urlName = stringResource(R.string.result_url_name)
    // 0 means the link field and 1 the username field; this matches each field's colorLevel, and
    // the link field starts selected.
    var selectItemIndex by remember { mutableIntStateOf(0) }
    // Each field keeps its own remembered text, so switching selection does not clear the other
    // field's value.
    var link by remember { mutableStateOf("") }
    var username by remember { mutableStateOf("") }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The link text is encoded as a URL exactly as typed, with no prefix added or format
        // checked.
        EditSelectableItem(
            label = linkStr,
            colorLevel = 0,
            content = link,
            selected = selectItemIndex == 0,
            minLines = 1,
            onValueChange = {
                link = it
                onChange(QrData.Url(link).encode())
                onBriefChange(it)
                onDetailChange(mapOf(urlName to link))
                if (it.isNotEmpty()) {
                    // Validity here is only non-emptiness, so any text such as "abc" counts as
                    // valid.
                    onValidChange(true)
                } else {
                    onValidChange(false)
                }
            },
            onSelect = {
                selectItemIndex = 0
                if (link.isNotEmpty()) {
                    // Selecting the link field re-sends its content and reports validity.
                    onChange(QrData.Url(link).encode())
                    onBriefChange(link)
                    onDetailChange(mapOf(urlName to link))
                    onValidChange(true)
                } else {
                    onValidChange(false)
                }
                onColorLevelChange(0)
            }
        )
        EditSelectableItem(
            label = usernameStr,
            colorLevel = 1,
            content = username,
            selected = selectItemIndex == 1,
            minLines = 1,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 18.dp),
            onValueChange = {
                username = it
                onChange(QrData.Url("https://www.twitter.com/${username}").encode())
                onBriefChange("https://www.twitter.com/${username}")
                onDetailChange(mapOf(urlName to "https://www.twitter.com/${username}"))
                if (it.isNotEmpty()) {
                    // onChange has already received a URL even for empty input (the bare prefix),
                    // so only this flag marks it unusable.
                    onValidChange(true)
                } else {
                    onValidChange(false)
                }
            },
            onSelect = {
                selectItemIndex = 1
                if (username.isNotEmpty()) {
                    onChange(QrData.Url("https://www.twitter.com/${username}").encode())
                    onBriefChange("https://www.twitter.com/${username}")
                    onDetailChange(mapOf(urlName to "https://www.twitter.com/${username}"))
                    onValidChange(true)
                } else {
                    // For an empty username only validity is sent, so the caller keeps whatever
                    // content it last received.
                    onValidChange(false)
                }
                onColorLevelChange(1)
            }
        )
    }
}
