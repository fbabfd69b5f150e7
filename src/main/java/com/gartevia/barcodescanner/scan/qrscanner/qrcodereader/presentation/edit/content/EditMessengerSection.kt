/*
 * Builds a two-field editor for a messenger QR code: one field takes a full link and the other
 * takes a username that becomes an m.me link. Both fields keep their own text in remembered state,
 * and selectedIndex marks which one is highlighted. Each edit or selection reports upward through
 * the callbacks: the encoded URL, a brief text, a one-entry detail map, a validity flag and, on
 * selection, the field's color level.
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
fun EditMessengerSection(
    modifier: Modifier = Modifier,
    onChange: (String) -> Unit,
    onBriefChange: (String) -> Unit,
    onDetailChange: (Map<String, String>) -> Unit,
    onValidChange: (Boolean) -> Unit,
    onColorLevelChange: (Int) -> Unit
) {

    // The link field starts selected, and each text is kept separately, so switching fields
    // restores what was typed before.
    var selectedIndex by remember { mutableIntStateOf(0) }
    var url by remember { mutableStateOf("") }
    var username by remember { mutableStateOf("") }
    // These labels are resolved during composition because stringResource cannot be called from
    // inside the click and edit callbacks.
    val urlLabel = stringResource(R.string.edit_messenger_link)
    val usernameLabel = stringResource(R.string.edit_messenger_username)
    // Used as the key of the single entry in every detail map sent to the parent.
    val resultUrl = stringResource(R.string.result_url_name)


    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        EditSelectableItem(
            label = urlLabel,
            content = url,
            minLines = 1,
            colorLevel = 0,
            selected = selectedIndex == 0,
            onValueChange = {
                url = it
                onChange(QrData.Url(url).encode())
                onBriefChange(it)
                onDetailChange(mapOf(resultUrl to url))
                onValidChange(it.isNotEmpty())
            },
            onSelect = {
                selectedIndex = 0
                if (url.isNotEmpty()) {
                    // The link is re-sent only when it is non-empty, but validity is still
                    // reported either way.
                    onChange(QrData.Url(url).encode())
                    onBriefChange(url)
                    onDetailChange(mapOf(resultUrl to url))
                }
                onValidChange(url.isNotEmpty())
                onColorLevelChange(0)
            }
        )

        EditSelectableItem(
            modifier = Modifier.fillMaxWidth().padding(top = 18.dp),
            label = usernameLabel,
            content = username,
            minLines = 1,
            colorLevel = 1,
            selected = selectedIndex == 1,
            onValueChange = {
                username = it

                val link = "https://m.me/${username}"
                onChange(QrData.Url(link).encode())
                onBriefChange(link)
                onDetailChange(mapOf(resultUrl to link))
                onValidChange(it.isNotEmpty())
            },
            onSelect = {
                selectedIndex = 1
                val isValid = username.isNotEmpty()
                if (isValid) {
                    // Selecting this item again re-sends the link built from the kept username, so
                    // the parent's content follows the selected field.
                    val link = "https://m.me/${username}"
                    onChange(QrData.Url(link).encode())
                    onBriefChange(link)
                    onDetailChange(mapOf(resultUrl to link))
                    onValidChange(true)
                } else {
                    // An empty username marks the content invalid without sending a new link.
                    onValidChange(false)
                }
                onColorLevelChange(1)
            }
        )
    }

}
