/*
 * Shows a colour chooser inside a rounded panel. The panel holds a small handle bar, an optional
 * QR preview, a two-tab header, a two-page pager and a reset/confirm row. The header and the pager
 * share one PagerState: a tab tap animates the pager, and the pager's current page decides which
 * tab is highlighted. The brand page filters a brand list by a typed keyword and shows each
 * brand's colour strings as tappable swatches. The wheel page drives an HSV wheel and a brightness
 * slider through one controller. Both pages pass each pick to onColorSelected as it happens, so
 * the confirm button only calls onDismissRequest.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.sheet

import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.github.skydoves.colorpicker.compose.BrightnessSlider
import com.github.skydoves.colorpicker.compose.HsvColorPicker
import com.github.skydoves.colorpicker.compose.rememberColorPickerController
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.BrandColor
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.TemplateVO
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.advancedShadow
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.rippleClickable
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.preview.PreviewSection
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget.VerticalGrid
import kotlinx.coroutines.launch
import timber.log.Timber

@Composable
fun ColorDialogContent(
    color: Color,
    qrDrawable: Drawable?,
    templateVO: TemplateVO,
    brandColorList: List<BrandColor>,
    onColorSelected: (Color) -> Unit,
    onDismissRequest: () -> Unit,
    onReset: () -> Unit,
) {
    // The scope belongs to this composition and is needed because animateScrollToPage suspends and
    // cannot be called directly from a click callback. Work launched here is cancelled when the
    // sheet leaves composition.
    val coroutineScope = rememberCoroutineScope()

    var currentColor by remember {
        mutableStateOf(color)
    }

    // brand page and custom page
    val pagerState = rememberPagerState(pageCount = {
        2
    })
    // Wrapping currentPage in derivedStateOf means readers recompose only when the page number
    // changes, not on every scroll frame. The tab highlight therefore follows currentPage, which
    // can switch while a swipe is still in progress.
    val selectedIndex by remember {
        derivedStateOf {
            pagerState.currentPage
        }
    }

    // The clip comes before the background so the fill takes the rounded top corners, while the
    // bottom corners stay square. Padding comes after the background, so the 12dp top gap is still
    // filled with the background colour.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clip(
                RoundedCornerShape(
                    topStart = 36.dp,
                    topEnd = 36.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp,
                )
            )
            .background(MaterialTheme.colorScheme.background)
            .padding(top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This is a 42 by 4 dp rounded bar, drawn by giving a Spacer a background. It has no click
        // or drag handling of its own.
        Spacer(
            modifier = Modifier
                .size(width = 42.dp, height = 4.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerHighest)
        )

        // With a null drawable the preview is skipped entirely and the tab header moves up to sit
        // under the bar. qrcodeImg is passed as null, so the preview gets only the drawable.
        qrDrawable?.let {
            // scale(0.75f) shrinks only the drawing, not the layout. The slot stays 160dp wide
            // while the preview is drawn about 120dp wide, centred in it.
            PreviewSection(
                Modifier
                    .padding(vertical = 20.dp)
                    .width(160.dp)
                    .scale(0.75f),
                templateVO,
                qrcodeImg = null,
                qrcodeDrawable = it
            )
        }

        // The tap does not set selectedIndex directly. The header updates only after the scroll
        // moves pagerState.currentPage.
        PagerHeader(
            modifier = Modifier.padding(horizontal = 24.dp),
            selectedIndex = selectedIndex,
            onSelect = { index ->
                coroutineScope.launch {
                    // Index 0 is the brand page and index 1 is the wheel page. This must match
                    // both the order of the header tabs and the when branches below.
                    pagerState.animateScrollToPage(index)
                }
            }
        )

        // weight(1F) gives the pager all the height left after the bar, preview, header and 102dp
        // action row, which keeps the action row at the bottom of the column.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .padding(top = 24.dp)
                .weight(1F)
        ) { index ->
            when (index) {
                // brand page
                0 -> BrandPage(brandColorList) {
                    currentColor = it
                    onColorSelected(it)
                }

                // custom page
                1 -> CustomPage(color) {
                    // CustomPage was handed the sheet's opening color, not the latest pick. So
                    // whenever that page is composed anew, its wheel starts again from the colour
                    // the sheet opened with.
                    currentColor = it
                    onColorSelected(it)
                }

                else -> {}
            }
        }

        // onDismissRequest is passed in as the confirm action. Confirming adds no extra colour
        // update, because every pick has already reached onColorSelected.
        ActionSection(
            onReset, onDismissRequest,
        )
    }
}

/**
 * Lays out a fixed 102dp row: an outlined 120dp reset pill on the left, and a filled confirm pill
 * taking the rest of the width.
 */
@Composable
private fun ActionSection(
    onReset: () -> Unit, onConfirm: () -> Unit,
) {
    Row(
        modifier = Modifier
            .height(102.dp)
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clipping before clickable keeps the ripple inside the pill. The border is drawn with the
        // same 24dp shape so its outline matches the clip.
        Box(
            modifier = Modifier
                .width(120.dp)
                .height(48.dp)
                .clip(RoundedCornerShape(24.dp))
                .border(
                    1.dp,
                    MaterialTheme.colorScheme.outline,
                    RoundedCornerShape(24.dp)
                )
                .clickable {
                    onReset()
                },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painterResource(R.drawable.ic_beauty_reset),
                contentDescription = "reset",
                tint = MaterialTheme.colorScheme.outline
            )
        }

        // The padding is applied before fillMaxWidth, so the 12dp gap is taken out of the
        // remaining width instead of pushing the pill past the row's end.
        Box(
            modifier = Modifier
                .padding(start = 12.dp)
                .fillMaxWidth()
                .height(48.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(MaterialTheme.colorScheme.primaryContainer)
                .clickable {
                    onConfirm()
                },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painterResource(R.drawable.ic_beauty_ok),
                contentDescription = "close",
                tint = MaterialTheme.colorScheme.onPrimaryContainer
            )
        }
    }
}

/**
 * Shows a two-segment switch. The selected segment gets the surfaceContainerLowest fill and
 * onSurface text, while the other stays transparent with outline-coloured text. The index passed
 * to onSelect is 0 for brand colours and 1 for the colour wheel.
 */
@Composable
private fun PagerHeader(
    modifier: Modifier = Modifier,
    selectedIndex: Int,
    onSelect: (index: Int) -> Unit,
) {
    // Padding after the background insets both segments by 3dp, so a rim of the track colour shows
    // around them. Each segment ends up 36dp tall inside the 42dp track.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(42.dp)
            .clip(RoundedCornerShape(40.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
            .padding(3.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Both segments carry weight 1F, so each takes exactly half of the inner width.
        Box(
            modifier = Modifier
                .weight(1F)
                .fillMaxHeight()
                .clip(RoundedCornerShape(40.dp))
                .background(if (selectedIndex == 0) MaterialTheme.colorScheme.surfaceContainerLowest else Color.Transparent)
                .clickable {
                    onSelect(0)
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.beauty_color_sheet_brand_color),
                color = if (selectedIndex == 0) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.titleMedium
            )
        }

        Box(
            modifier = Modifier
                .weight(1F)
                .fillMaxHeight()
                .clip(RoundedCornerShape(40.dp))
                .background(if (selectedIndex == 1) MaterialTheme.colorScheme.surfaceContainerLowest else Color.Transparent)
                .clickable {
                    onSelect(1)
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.beauty_color_sheet_color_wheel),
                color = if (selectedIndex == 1) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}

/**
 * The wheel and the brightness slider share one controller, which holds the selected colour they
 * both draw. Only user-driven wheel changes are sent to onColorSelected.
 */
@Composable
private fun CustomPage(
    color: Color,
    onColorSelected: (Color) -> Unit,
) {
    // The latest user pick is stored here and fed to the slider as its initial colour. It starts
    // from the colour passed in when this page is first composed.
    var currentColor by remember {
        mutableStateOf(color)
    }

    // The controller is remembered, so the wheel and slider keep their state across recompositions
    // of this page.
    val controller = rememberColorPickerController()

    // The 64dp side padding, together with the square aspect ratio, sizes the wheel. On a
    // 400dp-wide page, the wheel is 272 by 272 dp.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 64.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // color picker
        HsvColorPicker(
            modifier = Modifier.aspectRatio(1F),
            controller = controller,
            onColorChanged = {
                // The picker also reports its initial colour on setup; only the user's moves count.
                if (!it.fromUser) return@HsvColorPicker
                currentColor = it.color
                onColorSelected(it.color)
            },
            initialColor = color
        )

        // brightness
        BrightnessSlider(
            modifier = Modifier
                .padding(top = 42.dp)
                .height(30.dp)
                .fillMaxWidth(),
            controller = controller,
            borderRadius = 14.dp,
            borderSize = 28.dp,
            wheelRadius = 14.dp,
            wheelColor = Color.White,
            initialColor = currentColor
        )
    }
}

/**
 * Holds the search keyword and shows the brands whose names contain it, ignoring case. Each brand
 * is shown as a ColorItem.
 */
@Composable
private fun BrandPage(
    brandColorList: List<BrandColor>,
    onColorSelected: (Color) -> Unit,
) {
    // The keyword lives here rather than in the text field, so BrandSearchTextField stays
    // stateless. The keyword starts empty each time this page is composed anew.
    var keyword: String by remember {
        mutableStateOf("")
    }

    // Recomputed whenever keyword or the list changes; an empty keyword keeps every brand, since
    // any name contains the empty string.
    val searchList by remember(brandColorList) {
        // The filter reads the keyword state inside derivedStateOf, so typing triggers a new
        // filter. The remember key rebuilds the filter when a different list arrives. Both sides
        // are lower-cased, so a keyword "PH" matches a name "Alpha".
        derivedStateOf {
            brandColorList.filter {
                it.name.lowercase().contains(keyword.lowercase())
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BrandSearchTextField(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp),
            keyword = keyword,
            onValueChange = { keyword = it }
        )

        LazyColumn(
            modifier = Modifier
                .padding(start = 18.dp, end = 18.dp, top = 12.dp)
                .fillMaxSize()
        ) {
            itemsIndexed(searchList) { _, item ->
                ColorItem(item, onColorSelected)
            }
        }
    }
}

/**
 * This field is stateless: it shows keyword and sends every edit, including clearing, through
 * onValueChange.
 */
@Composable
private fun BrandSearchTextField(
    modifier: Modifier = Modifier,
    keyword: String,
    onValueChange: (String) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painterResource(R.drawable.ic_beauty_search),
                contentDescription = "search",
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.outline
            )
            val currentTextStyle = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onSurface,
            )
            // singleLine keeps the search on one line. The decoration box draws the hint text only
            // while keyword is empty, before the inner field, so the first typed character hides
            // it.
            BasicTextField(
                value = keyword,
                onValueChange = onValueChange,
                modifier = Modifier
                    .padding(horizontal = 6.dp)
                    .weight(1F),
                textStyle = currentTextStyle,
                singleLine = true,
                decorationBox = { innerTextField ->
                    if (keyword.isEmpty()) {
                        Text(
                            text = stringResource(R.string.beauty_search_hint),
                            color = MaterialTheme.colorScheme.outline,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    innerTextField()
                }
            )
            // The clear icon appears only when there is text. Tapping it sends an empty string,
            // which empties the keyword and brings back the full brand list.
            if (keyword.isNotEmpty()) {
                Icon(
                    painterResource(R.drawable.ic_beauty_close),
                    contentDescription = "clear",
                    modifier = Modifier
                        .size(24.dp)
                        .rippleClickable {
                            onValueChange("")
                        },
                    tint = MaterialTheme.colorScheme.outline
                )
            }
        }

        // A 1dp divider below the search row, with a 6dp gap above it.
        Spacer(
            modifier = Modifier
                .padding(top = 6.dp)
                .fillMaxWidth()
                .height(1.dp)
                .background(MaterialTheme.colorScheme.outlineVariant)
        )
    }
}

/**
 * Shows a brand name above a four-column grid of swatches, one for each string in colorList.
 * Tapping a swatch sends its parsed colour.
 */
@Composable
internal fun ColorItem(
    brandColor: BrandColor,
    onColorSelected: (Color) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = brandColor.name,
            modifier = Modifier.padding(start = 6.dp, top = 12.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyMedium
        )

        VerticalGrid(
            modifier = Modifier.padding(top = 6.dp),
            columns = 4
        ) {
            brandColor.colorList.forEach {
                // unparsable colour strings fall back to black
                val color = try {
                    // android.graphics.Color.parseColor accepts forms such as "#RRGGBB" and
                    // "#AARRGGBB". For example, "#FF0000" gives opaque red, while "FF0000" without
                    // the hash throws and falls to the catch. Parsing runs again on every
                    // recomposition.
                    Color(android.graphics.Color.parseColor(it))
                } catch (e: Exception) {
                    Timber.d("parseColor error: $it")
                    Color.Black
                }

                // The 6dp padding sits outside the swatch, so neighbouring swatches are 12dp
                // apart. The shadow is applied before the clip so it is not cut off. The clip
                // comes before clickable so the ripple stays within the 3dp corners.
                Spacer(
                    modifier = Modifier
                        .padding(6.dp)
                        .fillMaxWidth()
                        .height(32.dp)
                        .advancedShadow(
                            alpha = 0.05f,
                            cornersRadius = 3.dp,
                            shadowBlurRadius = 4.dp,
                            offsetY = 2.dp,
                            offsetX = 2.dp
                        )
                        .clip(RoundedCornerShape(3.dp))
                        .background(color)
                        .clickable {
                            // This sends the parsed value, so a swatch whose string failed to
                            // parse reports Color.Black to the caller.
                            onColorSelected(color)
                        }
                )
            }
        }
    }
}
