/*
 * Shows two selectable inputs for a TikTok QR code, a direct link and a username, and passes the
 * chosen field's content to the caller. Each edit or selection sends the same outputs through the
 * callbacks: the encoded URL payload, a brief text, a one-entry detail map and a validity flag.
 * The username path turns the name into a profile URL before encoding it. Both texts stay in
 * remembered state, so selecting a field again re-sends what it held, and selection also reports
 * that field's color level.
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
fun EditTiktokSection(
    modifier: Modifier = Modifier,
    onChange: (String) -> Unit,
    onBriefChange: (String) -> Unit,
    onDetailChange: (Map<String, String>) -> Unit,
    onValidChange: (Boolean) -> Unit,
    onColorLevelChange: (Int) -> Unit,
) {

    // Index of the active field: 0 is the link and 1 is the username. It sets each item's selected
    // flag. Typing alone never changes it.
    var selectedIndex by remember { mutableIntStateOf(0) }
    // The link and username are stored separately, so switching fields keeps both values.
    var url by remember { mutableStateOf("") }
    var username by remember { mutableStateOf("") }

    val linkLabel = stringResource(R.string.edit_tiktok_link)
    val usernameLabel = stringResource(R.string.edit_tiktok_username)
    // Used as the only key of the detail map for both fields, so the caller gets the same key
    // whichever field is active.
    val urlName = stringResource(R.string.result_url_name)

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The link field's raw text is encoded unchanged as a URL payload.
        EditSelectableItem(
            label = linkLabel,
            colorLevel = 0,
            selected = selectedIndex == 0,
            minLines = 1,
            content = url,
            onValueChange = { newValue ->
                url = newValue
                onChange(QrData.Url(newValue).encode())
                onBriefChange(newValue)
                onDetailChange(mapOf(urlName to newValue))
                if (newValue.isNotEmpty()) {
                    // Validity only checks for non-empty text. For example, "abc" counts as valid.
                    onValidChange(true)
                } else {
                    onValidChange(false)
                }
            },
            onSelect = {
                selectedIndex = 0
                if (url.isNotEmpty()) {
                    // Selecting the link field re-sends its content.
                    onChange(QrData.Url(url).encode())
                    onBriefChange(url)
                    onDetailChange(mapOf(urlName to url))
                    onValidChange(true)
                } else {
                    onValidChange(false)
                }
                onColorLevelChange(0)
            }
        )
        EditSelectableItem(
            modifier = Modifier.fillMaxWidth().padding(top = 18.dp),
            label = usernameLabel,
            colorLevel = 1,
            selected = selectedIndex == 1,
            minLines = 1,
            content = username,
            onValueChange = { newValue ->
                username = newValue
                val profileUrl = "https://www.tiktok.com/@$username"
                onChange(QrData.Url(profileUrl).encode())
                onBriefChange(profileUrl)
                onDetailChange(mapOf(urlName to profileUrl))
                if (newValue.isNotEmpty()) {
                    onValidChange(true)
                } else {
                    onValidChange(false)
                }
            },
            onSelect = {
                selectedIndex = 1
                if (username.isNotEmpty()) {
                    // The URL is rebuilt from the stored username because only the name is kept in
                    // state.
                    val profileUrl = "https://www.tiktok.com/@$username"
                    onChange(QrData.Url(profileUrl).encode())
                    onBriefChange(profileUrl)
                    onDetailChange(mapOf(urlName to profileUrl))
                    onValidChange(true)
                } else {
                    // An empty username sends no payload on selection. Only the invalid flag and
                    // the color level are reported.
                    onValidChange(false)
                }
                onColorLevelChange(1)
            }
        )
    }
}
