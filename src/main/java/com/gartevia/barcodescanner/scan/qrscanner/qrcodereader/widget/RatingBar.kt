/*
 * Renders rating choices in an evenly spaced row. The picked index lives in remembered local
 * state, and every star up to and including that index is coloured.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.noRippleClickable

/**
 * The list order fixes each label's index, and both the highlighting and the good threshold at
 * index 3 rely on it. Reordering the list changes which labels count as good.
 */
private val ratings = listOf(
    R.string.smile_rating_terrible, R.string.smile_rating_bad, R.string.smile_rating_okay,
    R.string.smile_rating_good, R.string.smile_rating_great
)

/**
 * Five ratings from terrible to great; picking one reports true for good or great, false otherwise.
 */
@Composable
fun RatingBar(modifier: Modifier = Modifier, onSelect: (Boolean) -> Unit) {
    // -1 means nothing is picked yet, so index <= selected is false for all five and every star
    // starts in the outline colour.
    var selected by remember { mutableIntStateOf(-1) }
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        ratings.forEachIndexed { index, label ->
            val color = if (index <= selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.noRippleClickable {
                    selected = index
                    // Indexes 3 and 4, good and great, report true. A later pick replaces the
                    // earlier one and calls onSelect again.
                    onSelect(index >= 3)
                }
            ) {
                Text(text = "★", color = color, fontSize = 32.sp)
                Text(text = stringResource(label), color = color, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}
