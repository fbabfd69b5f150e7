/*
 * Lets the user build a Telegram QR payload from either a full link or a username, shown as two
 * selectable input rows. Each row keeps its own text in remembered state, and the selected index
 * decides which row is active. Every edit or selection sends the encoded URL, a short brief text,
 * a one-entry detail map and a validity flag up through the callbacks. Selecting a row also
 * reports its colour level, 0 or 1.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.content

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.github.alexzhirkevich.customqrgenerator.QrData
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.EditSelectableItem

@Composable
fun EditTelegramSection(
    modifier: Modifier = Modifier,
    onChange: (String) -> Unit,
    onBriefChange: (String) -> Unit,
    onDetailChange: (Map<String, String>) -> Unit,
    onValidChange: (Boolean) -> Unit,
    onColorLevelChange: (Int) -> Unit
) {
    // Index of the active row: 0 for the link row and 1 for the username row. It starts on the
    // link row and drives both the selected flags and the colour level sent up.
    val selectIndex = remember {
        mutableIntStateOf(0)
    }

    // Each row keeps its own text, so switching rows does not erase what was typed in the other.
    val urlTelegram = remember {
        mutableStateOf("")
    }

    val usernameTelegram = remember {
        mutableStateOf("")
    }

    val linkLabel = stringResource(R.string.edit_telegram_link)

    val usernameLabel = stringResource(R.string.edit_telegram_username)

    // This is the only key of the detail map that both rows send, so the caller reads the same key
    // whichever row produced the URL.
    val keyDetail = stringResource(R.string.result_url_name)

    Column(modifier = modifier.fillMaxWidth()) {
        // Both lambdas are remembered with the state and every callback as keys, so a new callback
        // from the caller gives a new lambda instead of a stale capture.
        EditSelectableItem(
            content = urlTelegram.value,
            selected = selectIndex.intValue == 0,
            label = linkLabel,
            onValueChange = remember(
                urlTelegram,
                onChange,
                onBriefChange,
                onDetailChange,
                keyDetail,
                onValidChange
            ) {
                {
                    urlTelegram.value = it

                    // The raw text is encoded as it is, with no scheme or host added, unlike the
                    // username row.
                    onChange(QrData.Url(urlTelegram.value).encode())
                    onBriefChange(it)
                    onDetailChange(mapOf(keyDetail to urlTelegram.value))
                    // Validity here means only non-empty, so any typed text, even a single space,
                    // counts as valid.
                    if (it.isNotEmpty()) onValidChange(true) else onValidChange(false)
                }
            },
            colorLevel = 0,
            minLines = 1,
            onSelect = remember(selectIndex, urlTelegram, onChange, onBriefChange, onDetailChange, keyDetail, onValidChange, onColorLevelChange) {
                {
                    // Selecting this row re-sends the kept link, so the payload follows the row.
                    selectIndex.intValue = 0
                    // When the link is empty nothing is re-sent, so the caller keeps its earlier
                    // payload and only the false validity flag below marks it unusable.
                    if (urlTelegram.value.isNotEmpty()) {
                        onChange(QrData.Url(urlTelegram.value).encode())
                        onBriefChange(urlTelegram.value)
                        onDetailChange(mapOf(keyDetail to urlTelegram.value))
                    }
                    if (urlTelegram.value.isNotEmpty()) onValidChange(true) else onValidChange(
                        false
                    )
                    onColorLevelChange(0)
                }
            }
        )
        EditSelectableItem(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 18.dp),
            content = usernameTelegram.value,
            selected = selectIndex.intValue == 1,
            label = usernameLabel,
            onValueChange = remember(
                usernameTelegram,
                onChange,
                onBriefChange,
                onDetailChange,
                keyDetail,
                onValidChange
            ) {
                {
                    usernameTelegram.value = it

                    onChange(
                        QrData.Url("https://t.me/${usernameTelegram.value}").encode()
                    )
                    onBriefChange("https://t.me/${usernameTelegram.value}")
                    onDetailChange(mapOf(keyDetail to "https://t.me/${usernameTelegram.value}"))
                    if (it.isNotEmpty()) onValidChange(true) else onValidChange(false)
                }
            },
            colorLevel = 1,
            minLines = 1,
            onSelect = remember(
                selectIndex,
                usernameTelegram,
                onChange,
                onBriefChange,
                onDetailChange,
                keyDetail,
                onValidChange,
                onColorLevelChange
            ) {
                {
                    selectIndex.intValue = 1
                    // This follows the same rule as the link row: an empty username re-sends
                    // nothing and leaves the caller's earlier payload marked invalid.
                    if (usernameTelegram.value.isNotEmpty()) {
                        onChange(
                            QrData.Url("https://t.me/${usernameTelegram.value}").encode()
                        )
                        onBriefChange("https://t.me/${usernameTelegram.value}")
                        onDetailChange(mapOf(keyDetail to "https://t.me/${usernameTelegram.value}"))
                        onValidChange(true)
                    } else {
                        onValidChange(false)
                    }
                    // Colour level 1 matches the colorLevel this row is drawn with.
                    onColorLevelChange(1)
                }
            }
        )
    }
}
