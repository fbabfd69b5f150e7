/*
 * Lets the user fill in a LinkedIn entry either as a full link or as a username, and reports the
 * result to the parent through callbacks. Two remembered text states hold each field's input, and
 * selectedIndex marks which field is active. Each edit or selection pushes the encoded QR content,
 * a short preview, a one-entry detail map, a validity flag and (on selection) a color level to the
 * parent. The parent therefore sees whichever field last fired a callback.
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
fun EditLinkedinSection(
    modifier: Modifier = Modifier,
    onChange: (content: String) -> Unit,
    onBriefChange: (content: String) -> Unit,
    onDetailChange: (detail: Map<String, String>) -> Unit,
    onValidChange: (valid: Boolean) -> Unit,
    onColorLevelChange: (level: Int) -> Unit,
) {
    // 0 means the link field and 1 the username field; onSelect sets it, and the same number is
    // passed on as the color level.
    val selectedIndex = remember { mutableIntStateOf(0) }
    // Each field keeps its own text, so selecting a field again can re-emit what was typed there
    // earlier.
    val urlState = remember { mutableStateOf("") }
    val usernameState = remember { mutableStateOf("") }
    val linkLabel = stringResource(R.string.edit_linkedin_link)
    val usernameLabel = stringResource(R.string.edit_linkedin_username)
    // This label is the only key in every detail map sent up, paired with the link or the built
    // URL.
    val resultUrlName = stringResource(R.string.result_url_name)

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        EditSelectableItem(
            label = linkLabel,
            colorLevel = 0,
            selected = selectedIndex.intValue == 0,
            minLines = 1,
            content = urlState.value,
            onValueChange = remember(urlState, onChange, onBriefChange, onDetailChange, resultUrlName, onValidChange) {
                {
                    urlState.value = it
                    // The link text is encoded exactly as typed, with no scheme added or checked.
                    onChange(QrData.Url(urlState.value).encode())
                    onBriefChange(it)
                    onDetailChange(mapOf(resultUrlName to urlState.value))
                    // Validity only requires non-empty text; an empty field reports false while
                    // still sending the empty content above.
                    if (it.isNotEmpty()) onValidChange(true) else onValidChange(false)
                }
            },
            onSelect = remember(selectedIndex, urlState, onChange, onBriefChange, onDetailChange, resultUrlName, onValidChange, onColorLevelChange) {
                {
                    selectedIndex.intValue = 0
                    // On selection, content is re-sent only when this field has text; when it is
                    // empty, only the invalid flag is sent.
                    if (urlState.value.isNotEmpty()) {
                        onChange(QrData.Url(urlState.value).encode())
                        onBriefChange(urlState.value)
                        onDetailChange(mapOf(resultUrlName to urlState.value))
                        onValidChange(true)
                    } else {
                        onValidChange(false)
                    }
                    // The color level is reported last, whether or not the field was valid.
                    onColorLevelChange(0)
                }
            })

        EditSelectableItem(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 18.dp),
            label = usernameLabel,
            colorLevel = 1,
            selected = selectedIndex.intValue == 1,
            minLines = 1,
            content = usernameState.value,
            onValueChange = remember(usernameState, onChange, onBriefChange, onDetailChange, resultUrlName, onValidChange) {
                { text ->
                    usernameState.value = text
                    val urlString = "https://www.linkedin.com/in/${usernameState.value}"
                    onChange(QrData.Url(urlString).encode())
                    onBriefChange(urlString)
                    onDetailChange(mapOf(resultUrlName to urlString))
                    // Validity is checked on the typed username, not on the built URL, which is
                    // never empty.
                    if (text.isNotEmpty()) onValidChange(true) else onValidChange(false)
                }
            },
            onSelect = remember(
                selectedIndex,
                usernameState,
                onChange,
                onBriefChange,
                onDetailChange,
                resultUrlName,
                onValidChange,
                onColorLevelChange
            ) {
                {
                    selectedIndex.intValue = 1
                    // This mirrors the link field's onSelect, but rebuilds the profile URL from
                    // the stored username before emitting it.
                    if (usernameState.value.isNotEmpty()) {
                        val urlString = "https://www.linkedin.com/in/${usernameState.value}"
                        onChange(QrData.Url(urlString).encode())
                        onBriefChange(urlString)
                        onDetailChange(mapOf(resultUrlName to urlString))
                        onValidChange(true)
                    } else {
                        onValidChange(false)
                    }
                    // Level 1 matches this field's colorLevel and its selectedIndex value.
                    onColorLevelChange(1)
                }
            }
        )
    }
}
