/*
 * Builds a four-tab QR styling screen: a tab header sits above a horizontal pager, and each page
 * (template, shape, color, logo) gets the view model's templateVO plus callback objects built from
 * the view model. Tapping a tab scrolls the pager, and the header's highlight follows the pager's
 * current page, so the two stay in step whichever one the user moves. The color page's callbacks
 * are handed three pieces of remembered state: a color type, a starting color and a dialog flag.
 * While that flag is true, a bottom-sheet color picker is shown over the pager. Colors picked in
 * the sheet go to the view model through ColorPicked, which shares the same color-type holder.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.holix.android.bottomsheetdialog.compose.BottomSheetBehaviorProperties
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialog
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialogProperties
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.page.ColorPage
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.page.LogoPage
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.page.ShapePage
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.page.TemplatePage
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.sheet.ColorDialogContent
import kotlinx.coroutines.launch

/**
 * HorizontalPager and rememberPagerState are marked experimental in the foundation library, so
 * this opt-in is required to call them.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BeautyPager(
    modifier: Modifier = Modifier,
    viewModel: BeautyViewModel,
    onGoPurchase: () -> Unit,
) {
    // The pager's page count comes from this list's size, so its order and length must match the
    // when branches below (indices 0 to 3). A title without a matching branch would give an empty
    // page.
    val titleList = listOf(
        stringResource(R.string.beauty_template_title),
        stringResource(R.string.beauty_shape_title),
        stringResource(R.string.beauty_color_title),
        stringResource(R.string.beauty_logo_title)
    )

    val context = LocalContext.current

    val coroutineScope = rememberCoroutineScope()
    // pageCount is a lambda that the pager reads when it needs the count. Here it always returns
    // 4.
    val pagerState = rememberPagerState(
        pageCount = {
            titleList.size
        }
    )
    // derivedStateOf means readers of selectedTabIndex recompose only when currentPage changes,
    // not on every scroll offset change during a swipe.
    val selectedTabIndex by remember {
        derivedStateOf {
            pagerState.currentPage
        }
    }

    // Starts as ColorType.None. ColorPicked gets this same holder, so it sees whichever type was
    // last stored in it.
    val colorType = remember {
        mutableStateOf<ColorType>(ColorType.None)
    }
    // This is the color the picker starts from. It is White if the dialog opens before anything
    // has stored a color here.
    val selectedColor: MutableState<Color> = remember {
        mutableStateOf(Color.White)
    }
    val showColorDialog = remember {
        mutableStateOf(false)
    }

    Box(
        Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // animateScrollToPage is a suspend function, so each tap launches it in the
            // composition's coroutine scope.
            BeautyPagerHeader(
                modifier = Modifier.padding(horizontal = 24.dp),
                selectedIndex = selectedTabIndex,
                onSelected = {
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(it)
                    }
                }
            )

            HorizontalPager(
                state = pagerState,
                modifier = Modifier.padding(top = 10.dp)
            ) {
                // it is the page index. Any index outside 0 to 3 would render nothing.
                when (it) {
                    0 -> {
                        // The callback objects for a page are built again each time that page
                        // recomposes. Their only state is what is passed in.
                        TemplatePage(
                            modifier = Modifier.fillMaxSize(),
                            selectedTemplateVO = viewModel.templateVO,
                            onSelect = BeautyTemplateSelected(viewModel, onGoPurchase, context),
                            onLabelChange = BeautyLabelText(viewModel)
                        )
                    }
                    1 -> {
                        ShapePage(
                            templateVO = viewModel.templateVO,
                            onSelectEyeFrame = BeautyFrameShape(viewModel, context),
                            onSelectEyeBall = BeautyBallShape(viewModel, context),
                            onSelectPixel = PixelShapeSelected(viewModel, context),
                        )
                    }
                    2 -> {
                        ColorPage(
                            templateVO = viewModel.templateVO,
                            onSelectBackground = BackgroundColorSelected(viewModel, selectedColor, colorType, showColorDialog),
                            onSelectPixel = PixelColorSelected(viewModel, selectedColor, colorType, showColorDialog),
                            onSelectEyeFrame = EyeFrameColorSelected(viewModel, selectedColor, colorType, showColorDialog),
                            onSelectEyeBall = EyeBallColorSelected(viewModel, selectedColor, colorType, showColorDialog),
                            onSelectGradientStart = BeautyGradientStartAction(viewModel, selectedColor, colorType, showColorDialog),
                            onSelectGradientEnd = BeautyGradientEndAction(viewModel, selectedColor, colorType, showColorDialog),
                            onSelectBorder = BeautyBorderColorAction(viewModel, selectedColor, colorType, showColorDialog),
                            onGradientCheckChange = BeautyGradientToggle(viewModel, context),
                            onGradientChange = BeautyGradientApply(viewModel, context),
                            onSelectLabel = BeautyLabelColorAction(viewModel, selectedColor, colorType, showColorDialog),
                            onSelectLabelBackground = BeautyLabelBackgroundColorAction(viewModel, selectedColor, colorType, showColorDialog),
                        )
                    }
                    3 -> {
                        LogoPage(
                            templateVO = viewModel.templateVO,
                            onSelect = BeautyLogoSelected(viewModel, context),
                        )
                    }
                }
            }
        }

        // The sheet is in the composition only while the flag is true. Setting the flag to false
        // removes the sheet and everything remembered inside this block.
        if (showColorDialog.value) {
            // Keyed on the remembered state holder, which keeps the same identity. Because this
            // block leaves the composition on dismiss, the lambda is recreated each time the sheet
            // opens.
            val colorDialogDismiss = remember(key1 = showColorDialog) {
                {
                    showColorDialog.value = false
                }
            }

            // Dismissing the sheet from outside, for example by dragging it away or tapping
            // outside it, only clears the flag. The view model is not changed here.
            BottomSheetDialog(
                onDismissRequest = colorDialogDismiss,
                properties = BottomSheetDialogProperties(
                    behaviorProperties = BottomSheetBehaviorProperties(
                        peekHeight = BottomSheetBehaviorProperties.PeekHeight(10000),
                        skipCollapsed = true,
                    )
                )
            ) {
                // This clears the same flag as the outer dismiss callback, so closing from inside
                // the content ends the same way as closing from outside.
                val onDismiss = remember(showColorDialog) {
                    {
                        showColorDialog.value = false
                    }
                }
                // selectedColor is read when the dialog opens. Changes made in the dialog go to
                // the view model through onColorSelected, not back into selectedColor.
                ColorDialogContent(
                    color = selectedColor.value,
                    qrDrawable = viewModel.qrcodeDrawable,
                    templateVO = viewModel.templateVO,
                    brandColorList = viewModel.brandColorList,
                    onColorSelected = ColorPicked(viewModel, context, colorType),
                    onDismissRequest = onDismiss,
                    onReset = TemplateRestore(viewModel, context)
                )
            }
        }
    }
}
