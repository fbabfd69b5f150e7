/*
 * Lets the user fill an Instagram profile QR code in one of two ways: by pasting a full link, or
 * by typing a username that is added to the end of a fixed Instagram profile URL prefix. The two
 * EditSelectableItem rows share selectedIndex. Both typing in a row and selecting it send these
 * results up to the caller: the encoded QrData.Url string, a short summary, a one-entry detail
 * map, and a validity flag. Selecting a row also reports its color level, 0 or 1. The caller holds
 * the result, while this composable keeps only the typed text and which row is selected.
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
fun EditInstagramSection(
    modifier: Modifier = Modifier,
    onChange: (String) -> Unit,
    onBriefChange: (String) -> Unit,
    onDetailChange: (Map<String, String>) -> Unit,
    onValidChange: (Boolean) -> Unit,
    onColorLevelChange: (Int) -> Unit,
) {
    // Held with remember, so the values last through recomposition but are not saved across
    // configuration changes. Index 0 is the link row and 1 is the username row, and the link row
    // starts selected.
    var selectedIndex by remember { mutableIntStateOf(0) }
    var urlLink by remember { mutableStateOf("") }
    var username by remember { mutableStateOf("") }

    val linkLabel = stringResource(R.string.edit_instagram_link)
    val usernameLabel = stringResource(R.string.edit_instagram_username)
    // This localized label is used as the only key of the detail map, so the key changes with the
    // app's language.
    val keyUrlString = stringResource(R.string.result_url_name)

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Direct profile link
        EditSelectableItem(
            label = linkLabel,
            colorLevel = 0,
            selected = selectedIndex == 0,
            minLines = 1,
            content = urlLink,
            onValueChange = { text ->
                urlLink = text
                onChange(
                    QrData.Url(urlLink).encode()
                )
                onBriefChange(text)
                onDetailChange(
                    mapOf(
                        keyUrlString to urlLink
                    )
                )
                if (text.isNotEmpty()) {
                    // Validity checks only that the raw text is not empty, so any text counts,
                    // even "x".
                    onValidChange(true)
                } else {
                    onValidChange(false)
                }
            },
            onSelect = {
                selectedIndex = 0
                if (urlLink.isNotEmpty()) {
                    // The current link is sent again so that it replaces whatever the username row
                    // sent last. With an empty link nothing is sent, and the caller keeps the
                    // earlier content while being told it is invalid.
                    onChange(QrData.Url(urlLink).encode())
                    onBriefChange(urlLink)
                    onDetailChange(mapOf(keyUrlString to urlLink))
                }
                if (urlLink.isNotEmpty()) onValidChange(true) else onValidChange(false)
                onColorLevelChange(0)
            },
        )

        // Username, turned into a profile link
        EditSelectableItem(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 18.dp),
            label = usernameLabel,
            colorLevel = 1,
            selected = selectedIndex == 1,
            minLines = 1,
            content = username,
            onValueChange = { text ->
                username = text

                val instagramLink = "https://www.instagram.com/$username"

                onChange(
                    QrData.Url(instagramLink).encode()
                )
                onBriefChange(instagramLink)
                onDetailChange(
                    mapOf(
                        keyUrlString to instagramLink
                    )
                )
                if (text.isNotEmpty()) {
                    // Validity is judged on the username, not on the built link, which is never
                    // empty. Clearing the field still sends the bare prefix link, but it is
                    // flagged as invalid.
                    onValidChange(true)
                } else {
                    onValidChange(false)
                }
            },
            onSelect = {
                selectedIndex = 1
                if (username.isNotEmpty()) {
                    // The link is rebuilt from the stored username, so reselecting this row brings
                    // back its output after the link row has overwritten it.
                    val instagramLink = "https://www.instagram.com/$username"
                    onChange(
                        QrData.Url(instagramLink).encode()
                    )
                    onBriefChange(instagramLink)
                    onDetailChange(
                        mapOf(
                            keyUrlString to instagramLink
                        )
                    )
                    onValidChange(true)
                } else {
                    // An empty username only reports invalid, and no data is sent.
                    onValidChange(false)
                }
                onColorLevelChange(1)
            },
        )
    }
}
