/*
 * Builds the Compose screen for editing a QR template's colours, driven entirely by the TemplateVO
 * passed in and by callbacks that report each choice to the caller. ColorPage shows either a "not
 * editable" placeholder or a gradient switch followed by one of two sections: SolidColorSection
 * lists a swatch row per colour, and GradientColorSection shows start and end swatches, a swap
 * button and a direction picker. No state is kept here. Every click goes out through a callback,
 * and the screen changes only when the caller supplies a new TemplateVO.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.TemplateVO
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.rippleClickable
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.advancedShadow
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget.VerticalGrid
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R

/**
 * The caller owns all colour state. Toggling the switch, picking a direction or swapping only
 * calls back, and the UI reflects the change when the caller recomposes with an updated
 * templateVO. The modifier parameter is applied only to the scrolling column of the editable
 * branch, not to the outer Box or the placeholder.
 */
@Composable
fun ColorPage(
    modifier: Modifier = Modifier,
    templateVO: TemplateVO,
    onSelectBackground: () -> Unit,
    onSelectPixel: () -> Unit,
    onSelectEyeFrame: () -> Unit,
    onSelectEyeBall: () -> Unit,
    onSelectGradientStart: () -> Unit,
    onSelectGradientEnd: () -> Unit,
    onSelectBorder: () -> Unit,
    onGradientCheckChange: (Boolean) -> Unit,
    onGradientChange: (QrVectorColor) -> Unit,
    onSelectLabel: () -> Unit,
    onSelectLabelBackground: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // When colorEditable is false none of the callbacks can be reached, because only the
        // centred image and hint text are composed.
        if (!templateVO.colorEditable) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(R.drawable.img_empty_hint),
                    contentDescription = "cover",
                    modifier = Modifier
                        .size(132.dp)
                )
                Text(
                    text = stringResource(R.string.beauty_color_not_editable_hint),
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        } else {
            // verticalScroll comes before padding, so the 30dp padding scrolls with the content
            // instead of staying fixed around the viewport.
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(30.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(72.dp)
                        .clip(RoundedCornerShape(18.dp))
                        .background(MaterialTheme.colorScheme.surfaceContainerLow)
                        .padding(horizontal = 24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        modifier = Modifier.weight(1f),
                        text = stringResource(R.string.beauty_color_gradient_switch),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    // scale(0.7f) shrinks only how the switch is drawn. Its layout slot keeps full
                    // size, so the row height and the text weight are unaffected.
                    Switch(
                        checked = templateVO.designUseGradient,
                        onCheckedChange = onGradientCheckChange,
                        modifier = Modifier
                            .scale(0.7f)
                    )
                }


                // designUseGradient picks which section is built. The solid section reads the
                // three design colours as Solid, and the gradient section reads
                // designGradientColor, so the template must hold colours of the matching kind for
                // the current mode.
                if (templateVO.designUseGradient) {
                    // The lambdas below capture this snapshot. A direction change or swap is
                    // computed from the gradient as it was at this composition, and the result is
                    // handed to onGradientChange.
                    val gradient = templateVO.designGradientColor
                    // In the "Swap" lambda, only the first and last stops are kept and reversed,
                    // pinned to 0f and 1f. For example, stops (0f red, 0.5f green, 1f blue) become
                    // (0f blue, 1f red), so any middle stop is dropped. An empty colour list would
                    // make first() or last() throw NoSuchElementException.
                    GradientColorSection(
                        modifier = Modifier.padding(
                            start = 24.dp,
                            top = 3.dp,
                        ),
                        vo = templateVO,
                        gradient = gradient,
                        onSelectGradientStart = onSelectGradientStart,
                        onSelectGradientEnd = onSelectGradientEnd,
                        onSelectDirection = { newDirection ->
                            onGradientChange(gradient.copy(orientation = newDirection))
                        },
                        onSwap = {
                            onGradientChange(
                                QrVectorColor.LinearGradient(
                                    listOf(
                                        0f to gradient.colors.last().second,
                                        1f to gradient.colors.first().second,
                                    ),
                                    gradient.orientation
                                )
                            )
                        },
                        onSelectBackground = onSelectBackground,
                        onSelectLabel = onSelectLabel,
                    )
                } else {
                    SolidColorSection(
                        modifier = Modifier.padding(
                            start = 24.dp,
                            top = 3.dp,
                        ),
                        vo = templateVO,
                        onSelectPixel = onSelectPixel,
                        onSelectEyeFrame = onSelectEyeFrame,
                        onSelectEyeBall = onSelectEyeBall,
                        onSelectBorder = onSelectBorder,
                        onSelectBackground = onSelectBackground,
                        onSelectLabelBackground = onSelectLabelBackground,
                        onSelectLabel = onSelectLabel,
                    )
                }
            }
        }
    }
}

/**
 * Lists one swatch row per editable solid colour, in this order: background, eye frame, eye ball,
 * pixel, border, label background and label. Background, border and both label rows appear only
 * when their flags on vo allow it. Eye frame, eye ball and pixel always appear.
 */
@Composable
private fun SolidColorSection(
    modifier: Modifier = Modifier,
    vo: TemplateVO,
    onSelectPixel: () -> Unit,
    onSelectEyeFrame: () -> Unit,
    onSelectEyeBall: () -> Unit,
    onSelectBorder: () -> Unit,
    onSelectBackground: () -> Unit,
    onSelectLabelBackground: () -> Unit,
    onSelectLabel: () -> Unit,
) {
    // height(IntrinsicSize.Min) gives the Box the column's measured height, so the fillMaxHeight
    // rail spacer below stretches exactly along the stacked rows instead of filling the screen.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Background Solid Color
            if (vo.backgroundColorChangeable) {
                // The background row carries no top padding and adds its own 3dp Spacer after it.
                // The eye frame row therefore has no top padding and sits flush at the top when
                // the background row is hidden.
                ColorItem(
                    title = stringResource(R.string.beauty_color_background),
                    color = vo.backgroundColor.toArgb(),
                    onClick = onSelectBackground,
                )

                // The eye frame, eye ball and pixel rows that follow cast their QrVectorColor to
                // Solid. If any of them holds another kind, such as a gradient, the cast throws
                // ClassCastException while composing.
                Spacer(modifier = Modifier.height(3.dp))
            }

            // Eye Frame Color
            ColorItem(
                title = stringResource(R.string.beauty_color_eye_frame),
                color = (vo.designEyeFrameColor as QrVectorColor.Solid).color,
                onClick = onSelectEyeFrame,
            )

            // Eye Ball Color
            ColorItem(
                modifier = Modifier.padding(top = 3.dp),
                title = stringResource(R.string.beauty_color_eye_ball),
                color = (vo.designEyeBallColor as QrVectorColor.Solid).color,
                onClick = onSelectEyeBall,
            )

            // Pixel Color
            ColorItem(
                modifier = Modifier.padding(top = 3.dp),
                title = stringResource(R.string.beauty_color_pixel),
                color = (vo.designPixelColor as QrVectorColor.Solid).color,
                onClick = onSelectPixel,
            )

            // Border Color
            if (vo.frameColorChangeable) {
                // frameColor is a Compose Color converted to an ARGB Int, because ColorItem takes
                // an Int and rebuilds a Color from it.
                ColorItem(
                    modifier = Modifier.padding(top = 3.dp),
                    title = stringResource(R.string.beauty_color_border),
                    color = vo.frameColor.toArgb(),
                    onClick = onSelectBorder,
                )
            }

            // The label background row needs both labelEnable and labelBackgroundColorEditable.
            // The label text row after it needs only labelEnable, so a label can show its text
            // colour row without its background row.
            if (vo.labelEnable && vo.labelBackgroundColorEditable) {
                ColorItem(
                    modifier = Modifier.padding(top = 3.dp),
                    title = stringResource(R.string.beauty_color_label_background),
                    color = vo.labelBackgroundColor.toArgb(),
                    onClick = onSelectLabelBackground,
                )
            }

            // label
            if (vo.labelEnable) {
                ColorItem(
                    modifier = Modifier.padding(top = 3.dp),
                    title = stringResource(R.string.beauty_color_label),
                    color = vo.labelColor.toArgb(),
                    onClick = onSelectLabel,
                )
            }
        }

        // Box stacks children from the top-start corner, so this 3dp strip is drawn over the left
        // edge of the rows. Its left-only rounding pairs with the rows' right-only rounding to
        // form a rail. The solid section tints it outlineVariant, and the gradient section uses
        // primaryContainer.
        Spacer(
            modifier = Modifier
                .fillMaxHeight()
                .width(3.dp)
                .clip(
                    RoundedCornerShape(
                        topStart = 6.dp,
                        bottomStart = 6.dp,
                    )
                )
                .background(MaterialTheme.colorScheme.outlineVariant)
        )
    }
}

/**
 * In gradient mode only background, label, the two gradient ends and the direction are offered.
 * Pixel, eye, border and label-background rows are not shown here.
 */
@Composable
private fun GradientColorSection(
    modifier: Modifier = Modifier,
    vo: TemplateVO,
    gradient: QrVectorColor.LinearGradient,
    onSelectGradientStart: () -> Unit,
    onSelectGradientEnd: () -> Unit,
    onSelectDirection: (QrVectorColor.LinearGradient.Orientation) -> Unit,
    onSwap: () -> Unit,
    onSelectBackground: () -> Unit,
    onSelectLabel: () -> Unit,
) {
    // The swatches use the colour of the first and last stops only, matching how the swap lambda
    // rebuilds a two-stop gradient. An empty list throws on first().
    val colors = gradient.colors
    // Uses the same intrinsic-height Box and rail arrangement as SolidColorSection, so the rail
    // spans exactly the rows below.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Background Color
            if (vo.backgroundColorChangeable) {
                ColorItem(
                    title = stringResource(R.string.beauty_color_background),
                    color = vo.backgroundColor.toArgb(),
                    onClick = onSelectBackground,
                )
                Spacer(modifier = Modifier.height(3.dp))
            }

            // Label
            if (vo.labelEnable) {
                // Unlike the solid section, the label row comes right after the background row and
                // is followed by a Spacer, not top padding, because the gradient row below has no
                // top padding.
                ColorItem(
                    title = stringResource(R.string.beauty_color_label),
                    color = vo.labelColor.toArgb(),
                    onClick = onSelectLabel,
                )
                Spacer(modifier = Modifier.height(3.dp))
            }

            // Gradient Color
            GradientColorItem(
                startColor = colors.first().second,
                endColor = colors.last().second,
                onSelectGradientStart = onSelectGradientStart,
                onSelectGradientEnd = onSelectGradientEnd,
                onSwap = onSwap,
            )

            // Direction
            DirectionSection(
                modifier = Modifier.padding(top = 3.dp),
                orientation = gradient.orientation,
                onSelect = onSelectDirection,
            )
        }

        Spacer(
            modifier = Modifier
                .fillMaxHeight()
                .width(3.dp)
                .clip(
                    RoundedCornerShape(
                        topStart = 6.dp,
                        bottomStart = 6.dp,
                    )
                )
                .background(MaterialTheme.colorScheme.primaryContainer)
        )
    }
}

/**
 * Unlike ColorItem, the row itself is not clickable. Each swatch is its own touch target, and the
 * swap icon between them is a third one.
 */
@Composable
private fun GradientColorItem(
    modifier: Modifier = Modifier,
    startColor: Int,
    endColor: Int,
    onSelectGradientStart: () -> Unit,
    onSelectGradientEnd: () -> Unit,
    onSwap: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .clip(
                RoundedCornerShape(
                    topEnd = 18.dp,
                    bottomEnd = 18.dp,
                )
            )
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
            .padding(start = 24.dp, end = 30.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.beauty_color_colors),
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyLarge,
        )

        // advancedShadow is placed before clip, so the 4dp rounded clip is not applied to it. The
        // clip is applied to the background and the click area that follow. The end swatch below
        // repeats these arguments.
        Spacer(
            modifier = Modifier
                .size(30.dp)
                .advancedShadow(
                    Color.Black,
                    0.05f,
                    4.dp,
                    6.dp,
                    2.dp,
                    2.dp,
                )
                .clip(RoundedCornerShape(4.dp))
                .background(Color(startColor))
                .clickable(onClick = onSelectGradientStart)
        )

        // Swapping is left entirely to the caller's onSwap. The icon only forwards the tap.
        Icon(
            painter = painterResource(R.drawable.ic_beauty_swap),
            contentDescription = "swap",
            modifier = Modifier
                .padding(horizontal = 14.dp)
                .size(26.dp)
                .rippleClickable { onSwap() },
            tint = MaterialTheme.colorScheme.primary,
        )

        Spacer(
            modifier = Modifier
                .size(30.dp)
                .advancedShadow(
                    Color.Black,
                    0.05f,
                    4.dp,
                    6.dp,
                    2.dp,
                    2.dp,
                )
                .clip(RoundedCornerShape(4.dp))
                .background(Color(endColor))
                .clickable(onClick = onSelectGradientEnd)
        )
    }
}

/**
 * Shows the four gradient orientations as tappable arrows and highlights the one equal to the
 * current orientation. A tap reports the chosen orientation, and ColorPage applies it with copy,
 * which keeps the colours unchanged.
 */
@Composable
private fun DirectionSection(
    modifier: Modifier = Modifier,
    orientation: QrVectorColor.LinearGradient.Orientation,
    onSelect: (QrVectorColor.LinearGradient.Orientation) -> Unit,
) {
    // The list order sets the left-to-right order of the arrows in the grid. It does not change
    // which angle each arrow gets.
    val directions = listOf(
        QrVectorColor.LinearGradient.Orientation.Vertical,
        QrVectorColor.LinearGradient.Orientation.Horizontal,
        QrVectorColor.LinearGradient.Orientation.LeftDiagonal,
        QrVectorColor.LinearGradient.Orientation.RightDiagonal,
    )

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .clip(
                RoundedCornerShape(
                    topEnd = 18.dp,
                    bottomEnd = 18.dp,
                )
            )
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
            .padding(start = 24.dp, end = 30.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.beauty_color_direction),
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyLarge,
        )

        // The 168dp width fits exactly four items in one row. Each item is 30dp plus 6dp of
        // padding on each side, giving 42dp, and 4 × 42 = 168.
        VerticalGrid(
            columns = 4,
            modifier = Modifier.width(168.dp)
        ) {
            directions.forEach {
                // selected is an equality test against the current orientation, so at most one of
                // these four arrows is tinted primary.
                DirectionItem(
                    modifier = Modifier.padding(6.dp),
                    orientation = it,
                    selected = orientation == it,
                    onSelect = { onSelect(it) },
                )
            }
        }
    }
}

@Composable
private fun DirectionItem(
    modifier: Modifier = Modifier,
    orientation: QrVectorColor.LinearGradient.Orientation,
    selected: Boolean,
    onSelect: () -> Unit,
) {
    // Every arrow uses the same down-pointing icon, and this angle sets its direction. Negative
    // degrees turn it counterclockwise in Compose, so Horizontal gives a quarter turn and
    // RightDiagonal gives three eighths of a turn. Because the when is used as a value with no
    // else branch, it must cover every Orientation case, and a new case needs its own angle here.
    val rotate = when (orientation) {
        QrVectorColor.LinearGradient.Orientation.Vertical -> 0f
        QrVectorColor.LinearGradient.Orientation.LeftDiagonal -> -45f
        QrVectorColor.LinearGradient.Orientation.Horizontal -> -90f
        QrVectorColor.LinearGradient.Orientation.RightDiagonal -> -135f
    }

    Box(
        modifier = modifier.size(30.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Selection is shown only through the tint. The unselected colour is
        // surfaceContainerHighest.
        val tint = if (selected)
            MaterialTheme.colorScheme.primary
        else
            MaterialTheme.colorScheme.surfaceContainerHighest

        // rotate comes before rippleClickable, so the ripple and the touch area follow the rotated
        // drawing. The Box size fixes the layout at 30dp whatever the angle.
        Icon(
            painter = painterResource(R.drawable.ic_beauty_direction_down),
            contentDescription = "down",
            modifier = Modifier
                .fillMaxSize()
                .rotate(rotate)
                .rippleClickable { onSelect() },
            tint = tint,
        )
    }
}

/**
 * A single swatch row. The title takes the remaining width through weight(1f), which keeps the
 * 30dp swatch against the end padding. The color argument is an ARGB Int.
 */
@Composable
private fun ColorItem(
    modifier: Modifier = Modifier,
    title: String,
    color: Int,
    onClick: () -> Unit,
) {
    // clip comes before background and clickable, so both the fill and the click ripple follow the
    // right-side rounding. clickable comes before padding, so the whole row, padding included,
    // responds to taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .clip(
                RoundedCornerShape(
                    topEnd = 18.dp,
                    bottomEnd = 18.dp,
                )
            )
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
            .clickable(onClick = onClick)
            .padding(start = 24.dp, end = 30.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyLarge,
        )

        // The swatch has no click handler of its own. A tap anywhere on the row calls onClick.
        Spacer(
            modifier = Modifier
                .size(30.dp)
                .advancedShadow(
                    Color.Black,
                    0.05f,
                    4.dp,
                    6.dp,
                    2.dp,
                    2.dp,
                )
                .clip(RoundedCornerShape(4.dp))
                .background(Color(color))
        )
    }
}
