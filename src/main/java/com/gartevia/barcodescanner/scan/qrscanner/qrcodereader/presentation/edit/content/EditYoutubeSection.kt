/*
 * Composable that builds a YouTube URL QR payload in one of three ways: from a full link, a video
 * id or a channel id. Each input keeps its own remembered text, and the selected item reports the
 * parent's encoded QR content, brief text, detail map, validity and colour level through the
 * callbacks. Typing in a field pushes that field's URL at once. Selecting a field resends its
 * stored value only when that value is non-empty.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.content

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.github.alexzhirkevich.customqrgenerator.QrData
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.EditSelectableItem

@Composable
fun EditYoutubeSection(
    modifier: Modifier = Modifier,
    onChange: (content: String) -> Unit,
    onBriefChange: (brief: String) -> Unit,
    onDetailChange: (detail: Map<String, String>) -> Unit,
    onValidChange: (isValid: Boolean) -> Unit,
    onColorLevelChange: (colorLevel: Int) -> Unit
) {
    // Index 0, 1 or 2. It matches each item's colorLevel and the value passed to
    // onColorLevelChange.
    var selectedItem by remember {
        mutableIntStateOf(0)
    }
    // The three text states are kept apart, so switching between items keeps whatever was typed in
    // each one.
    var link by remember {
        mutableStateOf("")
    }
    var videoId by remember {
        mutableStateOf("")
    }
    var channelId by remember {
        mutableStateOf("")
    }
    val linkStr = stringResource(R.string.edit_youtube_link)
    val videoIdStr = stringResource(R.string.edit_youtube_video_id)
    val channelIdStr = stringResource(R.string.edit_youtube_url_channel_id)
    // A single detail key is shared by all three items, so the detail map always holds exactly one
    // entry, whichever input produced the URL.
    val linkKey = stringResource(R.string.result_url_name)

    Column(modifier = modifier.fillMaxWidth()) {
        // The typed text is used as the URL unchanged, and validity only checks that it is
        // non-empty, with no format check.
        EditSelectableItem(
            label = linkStr,
            colorLevel = 0,
            selected = selectedItem == 0,
            minLines = 1,
            content = link,
            onValueChange = {
                link = it
                onChange(QrData.Url(link).encode())
                onBriefChange(it)
                onDetailChange(mapOf(linkKey to link))
                onValidChange(it.isNotEmpty())
            },
            onSelect = {
                selectedItem = 0
                if (link.isNotEmpty()) {
                    // This block runs only for a non-empty link. Selecting an empty link leaves
                    // the parent's earlier content, brief and detail in place and only reports
                    // validity as false.
                    onChange(QrData.Url(link).encode())
                    onBriefChange(link)
                    onDetailChange(mapOf(linkKey to link))
                }
                onValidChange(link.isNotEmpty())
                onColorLevelChange(0)
            }
        )
        EditSelectableItem(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 18.dp),
            label = videoIdStr,
            colorLevel = 1,
            selected = selectedItem == 1,
            minLines = 1,
            content = videoId,
            onValueChange = {
                videoId = it
                val url = "https://www.youtube.com/watch?v=$videoId"
                onChange(QrData.Url(url).encode())
                onBriefChange(url)
                onDetailChange(mapOf(linkKey to url))
                onValidChange(it.isNotEmpty())
            },
            onSelect = {
                selectedItem = 1
                if (videoId.isNotEmpty()) {
                    // The URL is rebuilt from the stored videoId, so reselecting this item
                    // restores its payload even after another item replaced the parent's content.
                    val url = "https://www.youtube.com/watch?v=$videoId"
                    onChange(QrData.Url(url).encode())
                    onBriefChange(url)
                    onDetailChange(mapOf(linkKey to url))
                    onValidChange(true)
                } else {
                    onValidChange(false)
                }
                onColorLevelChange(1)
            }
        )
        EditSelectableItem(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 18.dp),
            label = channelIdStr,
            colorLevel = 2,
            selected = selectedItem == 2,
            minLines = 1,
            content = channelId,
            onValueChange = {
                channelId = it
                val url = "https://www.youtube.com/channel/$channelId"
                onChange(QrData.Url(url).encode())
                onBriefChange(url)
                onDetailChange(mapOf(linkKey to url))
                onValidChange(it.isNotEmpty())
            },
            onSelect = {
                selectedItem = 2
                if (channelId.isNotEmpty()) {
                    val url = "https://www.youtube.com/channel/$channelId"
                    onChange(QrData.Url(url).encode())
                    onBriefChange(url)
                    onDetailChange(mapOf(linkKey to url))
                    onValidChange(true)
                } else {
                    // When the channel id is empty, the content, brief and detail are left
                    // unchanged. Only validity is set to false, and the colour level still moves
                    // to 2.
                    onValidChange(false)
                }
                onColorLevelChange(2)
            }
        )
    }
}
