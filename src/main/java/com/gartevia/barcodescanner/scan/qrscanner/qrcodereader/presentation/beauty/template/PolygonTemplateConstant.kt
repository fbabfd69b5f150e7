/*
 * Defines ten fixed QR styling presets, each built once through TemplateVO.polygonTemplate, and
 * exposes them as one list. Every preset combines a frame drawable, shape and color choices for
 * the QR balls, finder frames and data pixels, label settings and a clipping shape for the logo.
 * Gradient presets keep a start and end Compose Color in separate fields, so the QR gradient (ARGB
 * ints) and the label gradient (Color objects) come from the same two values. Presets are private
 * and reachable only through templateList.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.template

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp

import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.constant.BallShapeConstant
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.constant.FrameShapeConstant
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.constant.PixelShapeConstant
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.TemplateVO
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget.DecagonShape
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget.DodecagonShape
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget.HexagonShape
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget.OctagonShape

/**
 * The class itself holds no state and is never instantiated here, so all access goes through the
 * companion.
 */
class PolygonTemplateConstant {

    /**
     * Companion vals are initialized once when the companion is first used, so every call to
     * templateList hands back the same TemplateVO instances instead of rebuilding them.
     */
    companion object {

        /**
         * Solid-color preset that omits gradientColor, useGradient, labelColors, labelOrientation
         * and logoRes, so those take polygonTemplate's defaults. As in every preset, ballShape and
         * frameShape use the matching constant from their two factories. Color(0xFF...) literals
         * are ARGB with alpha FF, meaning fully opaque, and toArgb turns them into the Int that
         * QrVectorColor.Solid takes.
         */
        private val hexagon: TemplateVO = TemplateVO.polygonTemplate(
            background = Color(0xFFFAFFEF),
            frameRes = R.drawable.img_frame_hexagon,
            ballShape = BallShapeConstant.square(),
            ballColor = QrVectorColor.Solid(Color(0xFF89BA16).toArgb()),
            frameShape = FrameShapeConstant.square(),
            frameColor = QrVectorColor.Solid(Color.Black.toArgb()),
            pixelShape = PixelShapeConstant.square(),
            pixelColor = QrVectorColor.Solid(Color.Black.toArgb()),
            labelBackground = Color(0xFFC1D82F),
            labelText = "",
            showLabelDecoration = false,
            labelOffset = (-8).dp,
            logoShape = HexagonShape(),
            isPro = false,
        )
        /**
         * Like hexagon, this preset has no gradient and an empty label with decoration off. Unlike
         * most presets, the finder frames are colored (0xFF0EBEFF) while the balls stay black, and
         * the label background reuses the same blue.
         */
        private val octagon: TemplateVO = TemplateVO.polygonTemplate(
            background = Color(0xFFEBF8FF),
            frameRes = R.drawable.img_frame_octagon,
            ballShape = BallShapeConstant.roundLeftTopReverse(),
            ballColor = QrVectorColor.Solid(Color.Black.toArgb()),
            frameShape = FrameShapeConstant.roundLeftTopReverse(),
            frameColor = QrVectorColor.Solid(Color(0xFF0EBEFF).toArgb()),
            pixelShape = PixelShapeConstant.square(),
            pixelColor = QrVectorColor.Solid(Color.Black.toArgb()),
            labelBackground = Color(0xFF0EBEFF),
            labelText = "",
            showLabelDecoration = false,
            labelOffset = (-8).dp,
            logoShape = OctagonShape(),
            isPro = false,
        )

        /**
         * decagonColorStart and decagonColorEnd feed both the QR LinearGradient and labelColors,
         * so changing one of them keeps the code and label gradients in step.
         */
        private val decagonColorStart = Color(0xFF0A76CD)
        private val decagonColorEnd = Color(0xFF354E62)
        /**
         * Sets useGradient = true together with a two-stop gradient, start at 0f and end at 1f,
         * running LeftDiagonal. labelOrientation repeats that orientation. labelBackground is
         * still passed as Black alongside labelColors, and TemplateVO decides how the two relate.
         */
        private val decagon: TemplateVO = TemplateVO.polygonTemplate(
            background = Color.White,
            frameRes = R.drawable.img_frame_decagon,
            ballShape = BallShapeConstant.square(),
            ballColor = QrVectorColor.Solid(Color.Black.toArgb()),
            frameShape = FrameShapeConstant.square(),
            frameColor = QrVectorColor.Solid(Color.Black.toArgb()),
            pixelShape = PixelShapeConstant.square(),
            pixelColor = QrVectorColor.Solid(Color.Black.toArgb()),
            gradientColor = QrVectorColor.LinearGradient(
                listOf(0f to decagonColorStart.toArgb(), 1f to decagonColorEnd.toArgb()),
                QrVectorColor.LinearGradient.Orientation.LeftDiagonal
            ),
            useGradient = true,
            labelBackground = Color.Black,
            labelColors = listOf(decagonColorStart,decagonColorEnd),
            labelOrientation = QrVectorColor.LinearGradient.Orientation.LeftDiagonal,
            labelText = "",
            showLabelDecoration = false,
            labelOffset = (-8).dp,
            logoShape = DecagonShape(),
            isPro = false,
        )

        /**
         * Start and end stops shared by the dodecagon QR gradient and its label gradient.
         */
        private val dodecagonColorStart = Color(0xFF1FCAC7)
        private val dodecagonColorEnd = Color(0xFF2ADAA1)
        /**
         * Same gradient layout as decagon, but with rounded ball and frame corners and circle
         * pixels. The label text stays empty and decoration stays off, as in the first five
         * presets.
         */
        private val dodecagon: TemplateVO = TemplateVO.polygonTemplate(
            background = Color.White,
            frameRes = R.drawable.img_frame_dodecagon,
            ballShape = BallShapeConstant.roundLeftTopRightBottom(),
            ballColor = QrVectorColor.Solid(Color.Black.toArgb()),
            frameShape = FrameShapeConstant.roundLeftTopRightBottom(),
            frameColor = QrVectorColor.Solid(Color.Black.toArgb()),
            pixelShape = PixelShapeConstant.circle(),
            pixelColor = QrVectorColor.Solid(Color.Black.toArgb()),
            gradientColor = QrVectorColor.LinearGradient(
                listOf(0f to dodecagonColorStart.toArgb(), 1f to dodecagonColorEnd.toArgb()),
                QrVectorColor.LinearGradient.Orientation.LeftDiagonal
            ),
            useGradient = true,
            labelBackground = Color.Black,
            labelColors = listOf(dodecagonColorStart,dodecagonColorEnd),
            labelOrientation = QrVectorColor.LinearGradient.Orientation.LeftDiagonal,
            labelText = "",
            showLabelDecoration = false,
            labelOffset = (-8).dp,
            logoShape = DodecagonShape(),
            isPro = false,
        )

        /**
         * Start and end stops shared by the circle QR gradient and its label gradient.
         */
        private val circleColorStart = Color(0xFFFF5E00)
        private val circleColorEnd = Color(0xFFFFA900)
        /**
         * The logo is clipped with RoundedCornerShape(160.dp). Compose caps corner sizes at half
         * of the smaller side, so any logo smaller than 320dp becomes a full circle. For example,
         * a 48dp square logo ends up with 24dp corners.
         */
        private val circle: TemplateVO = TemplateVO.polygonTemplate(
            background = Color.White,
            frameRes = R.drawable.img_frame_circle,
            ballShape = BallShapeConstant.square(),
            ballColor = QrVectorColor.Solid(Color.Black.toArgb()),
            frameShape = FrameShapeConstant.square(),
            frameColor = QrVectorColor.Solid(Color.Black.toArgb()),
            pixelShape = PixelShapeConstant.square(),
            pixelColor = QrVectorColor.Solid(Color.Black.toArgb()),
            gradientColor = QrVectorColor.LinearGradient(
                listOf(0f to circleColorStart.toArgb(), 1f to circleColorEnd.toArgb()),
                QrVectorColor.LinearGradient.Orientation.LeftDiagonal
            ),
            useGradient = true,
            labelBackground = Color.Black,
            labelColors = listOf(circleColorStart,circleColorEnd),
            labelOrientation = QrVectorColor.LinearGradient.Orientation.LeftDiagonal,
            labelText = "",
            showLabelDecoration = false,
            labelOffset = (-8).dp,
            logoShape = RoundedCornerShape(160.dp),
            isPro = false,
        )

        /**
         * This is the first preset with a label text ("Connect"), decoration turned on and its own
         * logoRes. It has no gradient, so like hexagon and octagon it uses the gradient defaults
         * of polygonTemplate.
         */
        private val wifi:TemplateVO= TemplateVO.polygonTemplate(
            background = Color.White,
            frameRes = R.drawable.img_frame_wifi,
            ballShape = BallShapeConstant.square(),
            ballColor = QrVectorColor.Solid(Color.Black.toArgb()),
            frameShape = FrameShapeConstant.square(),
            frameColor = QrVectorColor.Solid(Color.Black.toArgb()),
            pixelShape = PixelShapeConstant.square(),
            pixelColor = QrVectorColor.Solid(Color.Black.toArgb()),
            labelBackground = Color.Black,
            labelText = "Connect",
            showLabelDecoration = true,
            logoRes = R.drawable.ico_logo_util_wifi,
            labelOffset = (-8).dp,
            logoShape = HexagonShape(),
            isPro = false,
        )

        /**
         * Start and end stops shared by the location QR gradient and its label gradient, both
         * running Vertical rather than LeftDiagonal.
         */
        private val locationColorStart = Color(0xFF8B8ACA)
        private val locationColorEnd = Color(0xFFEC6598)
        /**
         * Uses oval corners on balls and frames and round pixels. Its labelOffset is -2dp, against
         * -8dp for the unlabeled presets, so the label position is tuned per preset. Any new
         * preset needs its own value checked against its frame drawable.
         */
        private val location: TemplateVO = TemplateVO.polygonTemplate(
            background = Color.White,
            frameRes = R.drawable.img_frame_location,
            ballShape = BallShapeConstant.ovalRightBottom(),
            ballColor = QrVectorColor.Solid(Color.Black.toArgb()),
            frameShape = FrameShapeConstant.ovalRightBottom(),
            frameColor = QrVectorColor.Solid(Color.Black.toArgb()),
            pixelShape = PixelShapeConstant.round(),
            pixelColor = QrVectorColor.Solid(Color.Black.toArgb()),
            gradientColor = QrVectorColor.LinearGradient(
                listOf(0f to locationColorStart.toArgb(), 1f to locationColorEnd.toArgb()),
                QrVectorColor.LinearGradient.Orientation.Vertical
            ),
            useGradient = true,
            labelBackground = Color.Black,
            labelColors = listOf(locationColorStart,locationColorEnd),
            labelOrientation = QrVectorColor.LinearGradient.Orientation.Vertical,
            labelText = "I'm Here",
            showLabelDecoration = true,
            logoRes = R.drawable.ico_logo_util_location,
            labelOffset = (-2).dp,
            logoShape = OctagonShape(),
            isPro = false,
        )

        /**
         * Start and end stops shared by the phone QR gradient and its label gradient, which also
         * runs Vertical.
         */
        private val phoneColorStart = Color(0xFF0582FE)
        private val phoneColorEnd = Color(0xFF8E43E7)
        /**
         * Labeled gradient preset ("Call Me") whose labelOffset of -4dp sits between the -2dp and
         * -8dp used elsewhere. Ball and frame shapes both round only the left-top corner.
         */
        private val phone: TemplateVO = TemplateVO.polygonTemplate(
            background = Color.White,
            frameRes = R.drawable.img_frame_phone,
            ballShape = BallShapeConstant.roundLeftTop(),
            ballColor = QrVectorColor.Solid(Color.Black.toArgb()),
            frameShape = FrameShapeConstant.roundLeftTop(),
            frameColor = QrVectorColor.Solid(Color.Black.toArgb()),
            pixelShape = PixelShapeConstant.square(),
            pixelColor = QrVectorColor.Solid(Color.Black.toArgb()),
            gradientColor = QrVectorColor.LinearGradient(
                listOf(0f to phoneColorStart.toArgb(), 1f to phoneColorEnd.toArgb()),
                QrVectorColor.LinearGradient.Orientation.Vertical
            ),
            useGradient = true,
            labelBackground = Color.Black,
            labelColors = listOf(phoneColorStart,phoneColorEnd),
            labelOrientation = QrVectorColor.LinearGradient.Orientation.Vertical,
            labelText = "Call Me",
            showLabelDecoration = true,
            logoRes = R.drawable.ico_logo_util_phone,
            labelOffset = (-4).dp,
            logoShape = DecagonShape(),
            isPro = false,
        )

        /**
         * Start and end stops shared by the link QR gradient and its label gradient.
         */
        private val linkColorStart = Color(0xFFFF547C)
        private val linkColorEnd = Color(0xFFFF6C5F)
        /**
         * Labeled gradient preset ("OPEN") with square modules, a LeftDiagonal gradient and a
         * dodecagon logo clip.
         */
        private val link: TemplateVO = TemplateVO.polygonTemplate(
            background = Color.White,
            frameRes = R.drawable.img_frame_link,
            ballShape = BallShapeConstant.square(),
            ballColor = QrVectorColor.Solid(Color.Black.toArgb()),
            frameShape = FrameShapeConstant.square(),
            frameColor = QrVectorColor.Solid(Color.Black.toArgb()),
            pixelShape = PixelShapeConstant.square(),
            pixelColor = QrVectorColor.Solid(Color.Black.toArgb()),
            gradientColor = QrVectorColor.LinearGradient(
                listOf(0f to linkColorStart.toArgb(), 1f to linkColorEnd.toArgb()),
                QrVectorColor.LinearGradient.Orientation.LeftDiagonal
            ),
            useGradient = true,
            labelBackground = Color.Black,
            labelColors = listOf(linkColorStart,linkColorEnd),
            labelOrientation = QrVectorColor.LinearGradient.Orientation.LeftDiagonal,
            labelText = "OPEN",
            showLabelDecoration = true,
            logoRes = R.drawable.ico_logo_util_link,
            labelOffset = (-2).dp,
            logoShape = DodecagonShape(),
            isPro = false,
        )

        /**
         * This is the only preset that passes colorLogo, and it uses the same lime value as its
         * background. It also shares the circular logo clip with the circle preset. Its type is
         * inferred from polygonTemplate rather than declared as TemplateVO.
         */
        private val mail = TemplateVO.polygonTemplate(
            background = Color(0xFFC2FF00),
            frameRes = R.drawable.img_frame_mail,
            ballShape = BallShapeConstant.square(),
            ballColor = QrVectorColor.Solid(Color.Black.toArgb()),
            frameShape = FrameShapeConstant.square(),
            frameColor = QrVectorColor.Solid(Color.Black.toArgb()),
            pixelShape = PixelShapeConstant.square(),
            pixelColor = QrVectorColor.Solid(Color.Black.toArgb()),
            labelBackground = Color.Black,
            labelText = "Mail Me",
            showLabelDecoration = true,
            logoRes = R.drawable.ico_logo_util_email,
            labelOffset = (-2).dp,
            colorLogo = Color(0xFFC2FF00),
            logoShape = RoundedCornerShape(160.dp),
            isPro = false,
        )

        /**
         * Each call builds a new List, but the elements are always the same ten preset objects, so
         * callers must not rely on identity differences between calls. All ten presets have isPro
         * = false.
         */
        fun templateList(): List<TemplateVO> {
            // The list order is fixed: the five unlabeled shape presets first, then wifi,
            // location, phone, link and mail. Index positions stay stable unless this list is
            // edited. A new preset only appears to callers once it is added here.
            return listOf(
                hexagon,
                octagon,
                decagon,
                dodecagon,
                circle,
                wifi,
                location,
                phone,
                link,
                mail
            )
        }
    }
}
