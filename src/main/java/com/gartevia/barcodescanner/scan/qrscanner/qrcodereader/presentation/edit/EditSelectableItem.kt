/*
 * Draws one selectable, rounded card with a header row (label and check icon) above an
 * EditTextField. It is meant for screens where several such cards are shown and one is active. The
 * card keeps no state of its own: the caller supplies selected and content, gets taps through
 * onSelect and edits through onValueChange, and must pass the new values back before the card
 * changes. colorLevel picks one of three theme color families, which the background, the label and
 * the selected icon share. An unselected card is dimmed to 30% alpha and its field gets enabled
 * set to false.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R

@Composable
fun EditSelectableItem(
    modifier: Modifier = Modifier,
    label: String,
    colorLevel: Int = 0,
    selected: Boolean,
    minLines: Int,
    content: String,
    keyboardType: KeyboardType = KeyboardType.Text,
    onValueChange: (text: String) -> Unit,
    onSelect: () -> Unit,
) {
    // Any colorLevel other than 0 or 1 falls to the tertiary family, so -1 and 5 both give
    // tertiaryContainer.
    val containerColor = when (colorLevel) {
        0 -> MaterialTheme.colorScheme.primaryContainer
        1 -> MaterialTheme.colorScheme.secondaryContainer
        else -> MaterialTheme.colorScheme.tertiaryContainer
    }
    val textColor = when (colorLevel) {
        0 -> MaterialTheme.colorScheme.primary
        1 -> MaterialTheme.colorScheme.secondary
        else -> MaterialTheme.colorScheme.tertiary
    }
    // Only a selected card's icon takes the family color; an unselected icon uses outlineVariant
    // and is also dimmed by the column alpha.
    val iconTintColor = if (selected) {
        when (colorLevel) {
            0 -> MaterialTheme.colorScheme.primary
            1 -> MaterialTheme.colorScheme.secondary
            else -> MaterialTheme.colorScheme.tertiary
        }
    } else {
        MaterialTheme.colorScheme.outlineVariant
    }

    // The caller's modifier is applied first, so it wraps everything. Clip comes before background
    // and clickable, so both are cut to the 12dp corners. Padding comes last, so the padded margin
    // is still tappable.
    Column(
        modifier = Modifier
            .then(modifier)
            .fillMaxWidth()
            .alpha(if (selected) 1f else 0.3f)
            .clip(RoundedCornerShape(12.dp))
            .background(
                color = containerColor.copy(alpha = 0.5f)
            )
            .clickable {
                // A tap on an already selected card still calls onSelect; the caller decides what
                // selected becomes.
                onSelect()
            }
            .padding(start = 24.dp, top = 18.dp, end = 24.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = label,
                color = textColor,
                style = MaterialTheme.typography.titleMedium
            )

            // The weighted spacer takes the leftover width and pushes the icon to the row's end.
            Spacer(Modifier.weight(1f))

            Icon(
                painter = painterResource(
                    if (selected) {
                        R.drawable.ic_edit_check_s
                    } else {
                        R.drawable.ic_edit_check_n
                    }
                ),
                contentDescription = "check",
                modifier = Modifier.size(24.dp),
                tint = iconTintColor,
            )
        }

        // The field's enabled flag follows selected, so each card's input is enabled only while
        // that card is selected.
        EditTextField(
            modifier = Modifier.padding(top = 24.dp),
            content = content,
            minLines = minLines,
            enabled = selected,
            keyboardType = keyboardType,
            onValueChange = onValueChange
        )
    }

}
