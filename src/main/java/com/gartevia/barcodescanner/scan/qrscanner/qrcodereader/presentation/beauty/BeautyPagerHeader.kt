/*
 * Draws a pill-shaped tab bar of four localized titles, with the tab at the given index
 * highlighted. BeautyPagerHeader builds the title list and lays out one equal-width item per
 * title. Each item reports its position through onSelected, so the caller holds the selection and
 * passes it back in as selectedIndex.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R

@Composable
fun BeautyPagerHeader(
    modifier: Modifier = Modifier,
    selectedIndex: Int,
    onSelected: (Int) -> Unit,
) {
    // The order of this list fixes each tab's index: template 0, shape 1, colour 2, logo 3. A
    // selectedIndex outside 0..3 highlights no tab.
    val titles = listOf(
        stringResource(R.string.beauty_template_title),
        stringResource(R.string.beauty_shape_title),
        stringResource(R.string.beauty_color_title),
        stringResource(R.string.beauty_logo_title)
    )

    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(60.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
            .padding(horizontal = 13.dp, vertical = 9.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) splits the row evenly, so each tab gets a quarter of the width left after the
        // 13 dp horizontal padding.
        titles.forEachIndexed { index, title ->
            BeautyPagerHeaderItem(
                modifier = Modifier.weight(1f),
                title = title,
                isSelected = index == selectedIndex,
                onSelected = { onSelected(index) }
            )
        }
    }
}

@Composable
private fun BeautyPagerHeaderItem(
    modifier: Modifier = Modifier,
    title: String,
    isSelected: Boolean,
    onSelected: () -> Unit,
) {
    // The selected tab gets a filled primaryContainer pill with matching text colour, while the
    // others stay transparent with outline-coloured text.
    val background = if (isSelected) MaterialTheme.colorScheme.primaryContainer else Color.Transparent
    val textColor = if (isSelected) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.outline
    // clip comes before background and clickable, so the fill and the touch ripple follow the 30
    // dp rounded corners instead of a rectangle.
    Box(
        modifier = modifier
            .height(42.dp)
            .clip(RoundedCornerShape(30.dp))
            .background(background)
            .clickable { onSelected() },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = title,
            color = textColor,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
