/*
 * A stateless, multi-line text input for the edit screen. The caller owns the text and receives
 * each edit through onValueChange, so the field shows only the value the caller passes back as
 * content. While that text is empty, the decoration box draws a hint string in the outline colour,
 * with the editing area drawn over it.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R

@Composable
fun EditTextField(
    modifier: Modifier,
    content: String,
    minLines: Int,
    enabled: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text,
    onValueChange: (String) -> Unit
) {
    // Setting singleLine to false and passing minLines keeps the field at least minLines lines
    // tall, and it grows as the text wraps or gains new lines.
    BasicTextField(
        value = content,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth(),
        enabled = enabled,
        textStyle = MaterialTheme.typography.titleMedium.copy(
            color = MaterialTheme.colorScheme.onSurface
        ),
        keyboardOptions = KeyboardOptions(
            keyboardType = keyboardType
        ),
        singleLine = false,
        // 设置最小行数
        minLines = minLines,
        decorationBox = { innerTextField ->
            if (content.isEmpty()) {
                Text(
                    text = stringResource(R.string.edit_hint),
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            innerTextField()
        }
    )
}
