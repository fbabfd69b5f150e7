/*
 * A full-width create button for the edit form. Its colours follow a level index that is shared
 * with other edit widgets.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R

/**
 * Coloured like EditSelectableItem by colorLevel; dimmed and not clickable while not valid.
 */
@Composable
fun EditCreateButton(
    modifier: Modifier = Modifier,
    colorLevel: Int,
    valid: Boolean,
    onClick: () -> Unit,
) {
    // Levels 0 and 1 pick primary and secondary; any other value falls to tertiary, so 2 and -1
    // both give tertiary.
    val containerColor = when (colorLevel) {
        0 -> MaterialTheme.colorScheme.primary
        1 -> MaterialTheme.colorScheme.secondary
        else -> MaterialTheme.colorScheme.tertiary
    }
    // Uses the same rule as the container colour, so the text always takes the on-colour of its
    // own background.
    val textColor = when (colorLevel) {
        0 -> MaterialTheme.colorScheme.onPrimary
        1 -> MaterialTheme.colorScheme.onSecondary
        else -> MaterialTheme.colorScheme.onTertiary
    }
    // alpha comes before clip and background, so the whole pill fades; clickable(enabled = valid)
    // also blocks taps, so the button is not only dimmed.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .alpha(if (valid) 1f else 0.3f)
            .clip(RoundedCornerShape(30.dp))
            .background(containerColor)
            .clickable(enabled = valid) { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.edit_create),
            color = textColor,
            style = MaterialTheme.typography.titleMedium
        )
    }
}
