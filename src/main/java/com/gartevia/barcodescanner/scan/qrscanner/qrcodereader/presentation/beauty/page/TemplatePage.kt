/*
 * Renders a template picker: an optional editable label row above a three-column grid of template
 * covers taken from TemplateConstant.frameList(). The page holds no state of its own. The caller
 * passes the selected TemplateVO and the label, and receives changes through onSelect and
 * onLabelChange, so what is shown only changes when the caller stores the new values and
 * recomposes. TemplateItem draws one square tile and reports a tap only when that tile is not
 * already selected. Label is a single-line field whose edits go straight to the caller.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.TemplateVO
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.TemplateConstant

@Composable
fun TemplatePage(
    modifier: Modifier = Modifier,
    selectedTemplateVO: TemplateVO,
    onSelect: (TemplateVO) -> Unit,
    onLabelChange: (String) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The label row appears only while the selected template has labelEnable set, so picking a
        // template without it hides the field and shifts the grid up.
        if (selectedTemplateVO.labelEnable) {
            Label(
                modifier = Modifier.padding(start = 32.dp, top = 30.dp, end = 12.dp),
                label = selectedTemplateVO.label,
                onLabelChange = onLabelChange,
            )
        }

        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier
                .padding(start = 23.dp, end = 23.dp, top = 20.dp)
                .fillMaxWidth(),
        ) {
            // A tile is highlighted when its item equals selectedTemplateVO by equals. On a tap,
            // the template passed to onSelect is looked up by index in a new frameList() call
            // rather than taken from templateVO.
            itemsIndexed(TemplateConstant.frameList()) { index, templateVO ->
                TemplateItem(
                    modifier = Modifier,
                    proNeeded = templateVO.proNeeded,
                    drawableRes = templateVO.cover,
                    selected = selectedTemplateVO == templateVO,
                    onSelect = {
                        val newTemplateVO = TemplateConstant.frameList()[index]
                        onSelect(newTemplateVO)
                    },
                )
            }
        }
    }
}

// 模板View
@Composable
internal fun TemplateItem(
    modifier: Modifier = Modifier,
    proNeeded: Boolean,
    selected: Boolean = false,
    drawableRes: Int,
    onSelect: () -> Unit,
) {
    // The selected tile gets a half-transparent primaryContainer fill, and every other tile gets
    // surfaceContainerLow.
    val bgColor: Color =
        if (selected) {
            MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f)
        } else {
            MaterialTheme.colorScheme.surfaceContainerLow
        }
    // The outer box fills the grid cell width after 9dp padding on each side, and aspectRatio(1f)
    // makes its height equal that width. For example, a 120dp cell yields a 102dp square.
    Box(
        modifier =
            modifier
                .padding(9.dp)
                .fillMaxWidth()
                .aspectRatio(1f),
    ) {
        // The modifier parameter is applied to both the outer and the inner box, so anything a
        // caller passes takes effect twice; TemplatePage passes a plain Modifier. Clipping comes
        // before background so the fill follows the 30dp rounded corners.
        Box(
            modifier =
                modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(30.dp))
                    .background(bgColor)
                    .border(
                        1.dp,
                        MaterialTheme.colorScheme.primary.copy(alpha = if (selected) 0.5f else 0f),
                        RoundedCornerShape(30.dp),
                    )
                    .clickable {
                        // Taps on the tile that is already selected are ignored, so onSelect fires
                        // only when the selection would change.
                        if (selected) return@clickable
                        onSelect()
                    },
            contentAlignment = Alignment.Center,
        ) {
            // The "none" cover is drawn as a centred 40dp icon. Every other cover fills the tile
            // width with 10dp of vertical padding and is scaled by FillHeight.
            if (drawableRes == R.drawable.img_template_none) {
                Image(
                    painter = painterResource(id = R.drawable.img_template_none),
                    contentDescription = "cover",
                    modifier = Modifier.size(40.dp),
                )
            } else {
                Image(
                    painter = painterResource(id = drawableRes),
                    contentDescription = "cover",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp),
                    contentScale = ContentScale.FillHeight,
                )
            }
        }

        // The pro badge is placed after the inner box, so it draws on top of it, pinned to the
        // top-end corner of the outer square.
        if (proNeeded) {
            Image(
                painter = painterResource(id = R.drawable.ic_frame_pro),
                contentDescription = "pro",
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.TopEnd),
            )
        }
    }
}

// label
@Composable
private fun Label(
    modifier: Modifier = Modifier,
    label: String,
    onLabelChange: (String) -> Unit,
) {
    // The row has a fixed height of 60dp. Background and border are applied before the horizontal
    // padding, so they span the full width while the content sits 24dp in from each side.
    Row(
        modifier
            .fillMaxWidth()
            .height(60.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f))
            .border(1.dp, MaterialTheme.colorScheme.primary.copy(0.5f), shape = RoundedCornerShape(12.dp))
            .padding(horizontal = 24.dp, vertical = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = stringResource(R.string.beauty_label),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The field is controlled: it shows label exactly as passed in and sends each edit to
        // onLabelChange, so typed text appears only once the caller feeds the new label back.
        // weight(1f) gives it the width left after the title, and the padding on either side of
        // the weight keeps a 20dp gap around the right-aligned text.
        BasicTextField(
            value = label,
            onValueChange = onLabelChange,
            modifier = Modifier
                .padding(start = 20.dp)
                .weight(1f)
                .padding(end = 20.dp),
            singleLine = true,
            textStyle = MaterialTheme.typography.titleMedium.copy(
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                textAlign = TextAlign.End,
            ),
        )
    }
}
