/*
 * Shows a picker for a QR template's eye frame, eye ball and pixel shapes, or an empty-state hint
 * when templateVO says shapes cannot be edited. In the editable case, three grids each pair a list
 * of preview drawables with a same-order list of shape values. Each grid highlights the tile whose
 * value matches the template's current shape and passes a tapped value to its callback. The page
 * keeps no state of its own, so a new selection only appears once the caller hands back an updated
 * templateVO. ShapeItem draws each tile and ignores taps on the tile that is already selected.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorBallShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorFrameShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorPixelShape
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.constant.BallShapeConstant
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.constant.FrameShapeConstant
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.constant.PixelShapeConstant
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.TemplateVO
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.isSame
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget.VerticalGrid

/**
 * Shows the empty hint or the three shape sections, chosen by templateVO.shapeEditable, and passes
 * each section's selection straight to the matching callback.
 */
@Composable
fun ShapePage(
    modifier: Modifier = Modifier,
    templateVO: TemplateVO,
    onSelectEyeFrame: (QrVectorFrameShape) -> Unit,
    onSelectEyeBall: (QrVectorBallShape) -> Unit,
    onSelectPixel: (QrVectorPixelShape) -> Unit,
) {
    // The outer Box always fills its parent with a fresh Modifier; the caller's modifier is
    // applied only to the editable column below.
    Box(modifier = Modifier.fillMaxSize()) {
        // When editing is off, no shape list is composed, so none of the three callbacks can fire.
        if (!templateVO.shapeEditable) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.img_empty_hint),
                    contentDescription = "cover",
                    modifier = Modifier.size(132.dp)
                )
                // The hint is drawn in the theme's outline color so it reads as secondary to the
                // image above.
                androidx.compose.material.Text(
                    text = stringResource(id = R.string.beauty_shape_not_editable_hint),
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        } else {
            // The caller's modifier comes first, then scrolling, then horizontal padding, so the
            // 24dp inset sits inside the scrolling area.
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                EyeFrameShapeList(
                    modifier = Modifier.padding(top = 30.dp),
                    shape = templateVO.designEyeFrameShape,
                    onSelect = onSelectEyeFrame
                )
                EyeBallShapeList(
                    modifier = Modifier.padding(top = 24.dp),
                    shape = templateVO.designEyeBallShape,
                    onSelect = onSelectEyeBall
                )
                // Only this last section uses vertical padding, which leaves 24dp of space below
                // the final grid.
                PixelShapeList(
                    modifier = Modifier.padding(vertical = 24.dp),
                    shape = templateVO.designPixelShape,
                    onSelect = onSelectPixel
                )
            }
        }
    }
}

/**
 * Lists ten eye frame tiles in a five-column grid, which gives two full rows.
 */
@Composable
private fun EyeFrameShapeList(
    modifier: Modifier = Modifier,
    shape: QrVectorFrameShape?,
    onSelect: (shape: QrVectorFrameShape) -> Unit
) {
    // coverList and shapeList are parallel: item i of one must depict item i of the other.
    // coverList drives the loop, so shapeList must be at least as long or shapeList[index] throws.
    // Both lists are rebuilt on every recomposition.
    val coverList = listOf(
        R.drawable.ic_frame_square,
        R.drawable.ic_frame_round,
        R.drawable.ic_frame_circle,
        R.drawable.ic_frame_rounded_left_top,
        R.drawable.ic_frame_rounded_right_bottom,
        R.drawable.ic_frame_rounded_left_top_right_bottom,
        R.drawable.ic_frame_rounded_left_top_reverse,
        R.drawable.ic_frame_oval_left_top,
        R.drawable.ic_frame_oval_right_bottom,
        R.drawable.ic_frame_oval_left_top_right_bottom,
    )
    val shapeList = listOf(
        FrameShapeConstant.square(),
        FrameShapeConstant.round(),
        FrameShapeConstant.circle(),
        FrameShapeConstant.roundLeftTop(),
        FrameShapeConstant.roundRightBottom(),
        FrameShapeConstant.roundLeftTopRightBottom(),
        FrameShapeConstant.roundLeftTopReverse(),
        FrameShapeConstant.ovalLeftTop(),
        FrameShapeConstant.ovalRightBottom(),
        FrameShapeConstant.ovalLeftTopRightBottom(),
    )
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.beauty_shape_eye_frame),
            modifier = Modifier.padding(start = 6.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyMedium,
        )
        VerticalGrid(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
            columns = 5,
        ) {
            // For example, index 2 pairs ic_frame_circle with FrameShapeConstant.circle(), and
            // tapping that tile sends the circle value to onSelect.
            coverList.forEachIndexed { index, r ->
                val value = shapeList[index]
                ShapeItem(
                    modifier = Modifier.padding(6.dp),
                    selected = if (value is QrVectorFrameShape.RoundCorners && shape is QrVectorFrameShape.RoundCorners) {
                        value.isSame(shape)
                    } else {
                        // Any other pair matches on runtime class alone. A null shape makes the
                        // right side null, so no tile shows as selected.
                        value::class.java == shape?.let { it::class.java }
                    },
                    drawableRes = r,
                ) { onSelect(value) }
            }
        }
    }
}

/**
 * Lists eleven eye ball tiles in a five-column grid, giving rows of 5, 5 and 1; the icons use the
 * smaller size.
 */
@Composable
private fun EyeBallShapeList(
    modifier: Modifier = Modifier,
    shape: QrVectorBallShape?,
    onSelect: (shape: QrVectorBallShape) -> Unit
) {
    val coverList = listOf(
        R.drawable.ic_ball_square,
        R.drawable.ic_ball_round,
        R.drawable.ic_ball_circle,
        R.drawable.ic_ball_rounded_left_top,
        R.drawable.ic_ball_rounded_right_bottom,
        R.drawable.ic_ball_rounded_left_top_right_bottom,
        R.drawable.ic_ball_rounded_left_top_reverse,
        R.drawable.ic_ball_oval_left_top,
        R.drawable.ic_ball_oval_right_bottom,
        R.drawable.ic_ball_oval_left_top_right_bottom,
        R.drawable.ic_ball_rhombus,
    )
    // Must stay in the same order as coverList above, with rhombus last in both lists.
    val shapeList = listOf(
        BallShapeConstant.square(),
        BallShapeConstant.round(),
        BallShapeConstant.circle(),
        BallShapeConstant.roundLeftTop(),
        BallShapeConstant.roundRightBottom(),
        BallShapeConstant.roundLeftTopRightBottom(),
        BallShapeConstant.roundLeftTopReverse(),
        BallShapeConstant.ovalLeftTop(),
        BallShapeConstant.ovalRightBottom(),
        BallShapeConstant.ovalLeftTopRightBottom(),
        BallShapeConstant.rhombus(),
    )
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.beauty_shape_eye_ball),
            modifier = Modifier.padding(start = 6.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyMedium,
        )
        VerticalGrid(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
            columns = 5,
        ) {
            coverList.forEachIndexed { index, r ->
                val value = shapeList[index]
                ShapeItem(
                    modifier = Modifier.padding(6.dp),
                    selected = if (value is QrVectorBallShape.RoundCorners && shape is QrVectorBallShape.RoundCorners) {
                        value.isSame(shape)
                    } else {
                        value::class.java == shape?.let { it::class.java }
                    },
                    drawableRes = r,
                    bigIcon = false,
                ) { onSelect(value) }
            }
        }
    }
}

/**
 * Lists six pixel tiles in a five-column grid, giving rows of 5 and 1.
 */
@Composable
private fun PixelShapeList(
    modifier: Modifier = Modifier,
    shape: QrVectorPixelShape?,
    onSelect: (shape: QrVectorPixelShape) -> Unit
) {
    val coverList = listOf(
        R.drawable.ic_pixel_square,
        R.drawable.ic_pixel_round,
        R.drawable.ic_pixel_round_horizontal,
        R.drawable.ic_pixel_round_vertical,
        R.drawable.ic_pixel_circle,
        R.drawable.ic_pixel_rhombus,
    )
    // Parallel to coverList by index, with the same length rule as the other two lists.
    val shapeList = listOf(
        PixelShapeConstant.square(),
        PixelShapeConstant.round(),
        PixelShapeConstant.roundHorizontal(),
        PixelShapeConstant.roundVertical(),
        PixelShapeConstant.circle(),
        PixelShapeConstant.rhombus(),
    )
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.beauty_shape_pixel),
            modifier = Modifier.padding(start = 6.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyMedium,
        )
        VerticalGrid(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
            columns = 5,
        ) {
            coverList.forEachIndexed { index, r ->
                val value = shapeList[index]
                // Selection here compares only runtime classes, with no isSame step like the other
                // two lists; a null shape selects nothing.
                ShapeItem(
                    modifier = Modifier.padding(6.dp),
                    selected = value::class.java == shape?.let { it::class.java },
                    drawableRes = r,
                ) { onSelect(value) }
            }
        }
    }
}

/**
 * Draws one square tile. aspectRatio(1f) makes its height equal its width, and the width comes
 * from the grid cell minus the 6dp padding the caller passes in.
 */
@Composable
private fun ShapeItem(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    drawableRes: Int,
    bigIcon: Boolean = true,
    onSelect: () -> Unit
) {
    // A selected tile gets the primary container color at 50% alpha, and an unselected one gets
    // the low surface container color.
    val containerColor = if (selected) {
        MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f)
    } else {
        MaterialTheme.colorScheme.surfaceContainerLow
    }
    // clip comes before background and clickable, so both the fill and the press ripple follow the
    // 18dp rounded corners.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .clip(RoundedCornerShape(18.dp))
            .background(containerColor)
            .border(
                1.dp,
                MaterialTheme.colorScheme.primary.copy(if (selected) 0.5f else 0f),
                RoundedCornerShape(18.dp)
            )
            .clickable { if (!selected) onSelect() },
        contentAlignment = Alignment.Center
    ) {
        // The icon is 30dp by default and 20dp when bigIcon is false, which only the eye ball list
        // uses. The empty contentDescription gives the icon no label of its own.
        Image(
            painter = painterResource(id = drawableRes),
            contentDescription = "",
            modifier = Modifier.size(if (bigIcon) 30.dp else 20.dp)
        )
    }
}
