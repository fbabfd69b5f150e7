/*
 * A form card used by the edit screens. A title row holds the field label and a badge saying
 * required or optional; below it sits a text field that reports each change upward. The required
 * flag only changes the badge: the card does not check the value, so validation stays with the
 * caller.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R

/**
 * A card with a label, a required/optional badge and a text field.
 */
@Composable
fun EditItem(
    modifier: Modifier = Modifier,
    label: String,
    required: Boolean = false,
    minLines: Int = 1,
    value: String,
    keyboardType: KeyboardType = KeyboardType.Text,
    onValueChange: (String) -> Unit,
) {
    // Padding comes after background so the tinted card spans the padding; the half-alpha
    // container colour keeps the card lighter than the badge.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(color = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f))
            .padding(start = 24.dp, top = 18.dp, end = 24.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = label,
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleMedium
            )
            // weight(1f) takes up the spare space, pushing the badge to the far end of the row
            // whatever the label's length.
            Spacer(modifier = Modifier.weight(1f))
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .background(MaterialTheme.colorScheme.primaryContainer)
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(if (required) R.string.edit_required else R.string.edit_optional),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }
        // The top padding separates the field from the title row; the value, line count, keyboard
        // type and change callback go to EditTextField unchanged.
        EditTextField(
            modifier = Modifier.padding(top = 24.dp),
            content = value,
            minLines = minLines,
            keyboardType = keyboardType,
            onValueChange = onValueChange
        )
    }
}
