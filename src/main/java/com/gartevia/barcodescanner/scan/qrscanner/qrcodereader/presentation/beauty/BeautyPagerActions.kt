package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.TemplateVO
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorBallShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorFrameShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorPixelShape

// The pager's page callbacks, in the order of each page's parameters.
internal fun templatePageAction1(viewModel: BeautyViewModel, onGoPurchase: () -> Unit, context: Context): (TemplateVO) -> Unit =
    BeautyTemplateSelected(viewModel, onGoPurchase, context)
internal fun templatePageAction2(viewModel: BeautyViewModel): (String) -> Unit = BeautyLabelText(viewModel)

internal fun shapePageAction1(viewModel: BeautyViewModel, context: Context): (QrVectorFrameShape) -> Unit = BeautyFrameShape(viewModel, context)
internal fun shapePageAction2(viewModel: BeautyViewModel, context: Context): (QrVectorBallShape) -> Unit = BeautyBallShape(viewModel, context)
internal fun shapePageAction3(viewModel: BeautyViewModel, context: Context): (QrVectorPixelShape) -> Unit = PixelShapeSelected(viewModel, context)

internal fun colorPageAction1(viewModel: BeautyViewModel, selectedColor: MutableState<Color>, colorType: MutableState<ColorType>, showColorDialog: MutableState<Boolean>): () -> Unit =
    BackgroundColorSelected(viewModel, selectedColor, colorType, showColorDialog)
internal fun colorPageAction2(viewModel: BeautyViewModel, selectedColor: MutableState<Color>, colorType: MutableState<ColorType>, showColorDialog: MutableState<Boolean>): () -> Unit =
    PixelColorSelected(viewModel, selectedColor, colorType, showColorDialog)
internal fun colorPageAction3(viewModel: BeautyViewModel, selectedColor: MutableState<Color>, colorType: MutableState<ColorType>, showColorDialog: MutableState<Boolean>): () -> Unit =
    EyeFrameColorSelected(viewModel, selectedColor, colorType, showColorDialog)
internal fun colorPageAction4(viewModel: BeautyViewModel, selectedColor: MutableState<Color>, colorType: MutableState<ColorType>, showColorDialog: MutableState<Boolean>): () -> Unit =
    EyeBallColorSelected(viewModel, selectedColor, colorType, showColorDialog)
internal fun colorPageAction5(viewModel: BeautyViewModel, selectedColor: MutableState<Color>, colorType: MutableState<ColorType>, showColorDialog: MutableState<Boolean>): () -> Unit =
    BeautyGradientStartAction(viewModel, selectedColor, colorType, showColorDialog)
internal fun colorPageAction6(viewModel: BeautyViewModel, selectedColor: MutableState<Color>, colorType: MutableState<ColorType>, showColorDialog: MutableState<Boolean>): () -> Unit =
    BeautyGradientEndAction(viewModel, selectedColor, colorType, showColorDialog)
internal fun colorPageAction7(viewModel: BeautyViewModel, selectedColor: MutableState<Color>, colorType: MutableState<ColorType>, showColorDialog: MutableState<Boolean>): () -> Unit =
    BeautyBorderColorAction(viewModel, selectedColor, colorType, showColorDialog)
internal fun colorPageAction8(viewModel: BeautyViewModel, context: Context): (Boolean) -> Unit = BeautyGradientToggle(viewModel, context)
internal fun colorPageAction9(viewModel: BeautyViewModel, context: Context): (QrVectorColor) -> Unit = BeautyGradientApply(viewModel, context)
internal fun colorPageAction10(viewModel: BeautyViewModel, selectedColor: MutableState<Color>, colorType: MutableState<ColorType>, showColorDialog: MutableState<Boolean>): () -> Unit =
    BeautyLabelColorAction(viewModel, selectedColor, colorType, showColorDialog)
internal fun colorPageAction11(viewModel: BeautyViewModel, selectedColor: MutableState<Color>, colorType: MutableState<ColorType>, showColorDialog: MutableState<Boolean>): () -> Unit =
    BeautyLabelBackgroundColorAction(viewModel, selectedColor, colorType, showColorDialog)

internal fun logoPageAction1(viewModel: BeautyViewModel, context: Context): (Int) -> Unit = BeautyLogoSelected(viewModel, context)

internal fun colorDialogColorChange(viewModel: BeautyViewModel, context: Context, colorType: MutableState<ColorType>): (Color) -> Unit =
    ColorPicked(viewModel, context, colorType)
internal fun colorDialogAction(viewModel: BeautyViewModel, context: Context): () -> Unit = TemplateRestore(viewModel, context)
