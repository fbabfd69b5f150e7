/*
 * Builds ten fixed sticker templates as TemplateVO values and returns them through templateList in
 * a set order. Nine come from fancyTemplate, which takes two drawables and the sticker's width,
 * top and left as frame ratios. heartFollowMe comes from fancyLabelTemplate, which also places a
 * text label. Every ratio here is a multiple of 1/256, except meteor's top, which is 69.5/256, so
 * on a 256-unit frame the values read as whole units.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.template

import androidx.compose.ui.graphics.Color
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.TemplateVO.Companion.fancyLabelTemplate
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.TemplateVO.Companion.fancyTemplate

/**
 * Fancy sticker templates. Sticker and label positions and sizes are given
 * as fractions of the frame size.
 */
class FancyTemplateConstant {
    /**
     * These vals are created once, when the companion is first touched, and templateList reuses
     * the same instances.
     */
    companion object {

        /**
         * Gives 123/256 wide, 36/256 from the top and 97/256 from the left, so on a 512-pixel
         * frame that is a 246-pixel sticker at x 194, y 72.
         */
        private val blueBoxTemplate = fancyTemplate(
            R.drawable.img_frame_fancy_blue_box,
            R.drawable.img_fancy_border_blue_box,
            stickerWidthFrameRatio = 0.48046875f,
            stickerTopYFrameRatio = 0.140625f,
            stickerLeftXFrameRatio = 0.37890625f
        )

        /**
         * Is centred horizontally, because left 63 plus width 130 reaches 193 of 256, leaving 63
         * on the right; isBold is set false here, while templates that omit it take
         * fancyTemplate's default.
         */
        private val greenCircle = fancyTemplate(
            R.drawable.img_frame_fancy_green_circle,
            R.drawable.img_fancy_border_green_circle,
            stickerWidthFrameRatio = 0.5078125f,
            stickerTopYFrameRatio = 0.24609375f,
            stickerLeftXFrameRatio = 0.24609375f,
            isBold = false,
        )

        /**
         * Is 100/256 wide at top 78 and left 85, so its right edge sits at 185, leaving 71 on the
         * right; it is slightly off centre.
         */
        private val yellowStar = fancyTemplate(
            R.drawable.img_frame_fancy_yellow_star,
            R.drawable.img_fancy_border_yellow_star,
            stickerWidthFrameRatio = 0.390625f,
            stickerTopYFrameRatio = 0.3046875f,
            stickerLeftXFrameRatio = 0.33203125f,
            isBold = false,
        )

        /**
         * Is 112/256 wide with top and left both 72, so the right edge at 184 leaves 72 and the
         * sticker is horizontally centred.
         */
        private val pinkFlower = fancyTemplate(
            R.drawable.img_frame_fancy_pink_flower,
            R.drawable.img_fancy_border_pink_flower,
            stickerWidthFrameRatio = 0.4375f,
            stickerTopYFrameRatio = 0.28125f,
            stickerLeftXFrameRatio = 0.28125f,
            isBold = false,
        )

        /**
         * Uses exactly the same three ratios as pinkFlower, so only its drawables differ.
         */
        private val purpleStar = fancyTemplate(
            R.drawable.img_frame_fancy_purple_star,
            R.drawable.img_fancy_border_purple_star,
            stickerWidthFrameRatio = 0.4375f,
            stickerTopYFrameRatio = 0.28125f,
            stickerLeftXFrameRatio = 0.28125f,
            isBold = false,
        )

        /**
         * Is 126/256 wide at top 44 and left 100, so the right edge reaches 226, leaving only 30
         * on the right.
         */
        private val mushroom = fancyTemplate(
            R.drawable.img_frame_fancy_mushroom,
            R.drawable.img_fancy_border_mushroom,
            stickerWidthFrameRatio = 0.4921875f,
            stickerTopYFrameRatio = 0.171875f,
            stickerLeftXFrameRatio = 0.390625f,
        )

        /** Sticker with a "Follow me" label bar. */
        private val heartFollowMe = fancyLabelTemplate(
            cover = R.drawable.img_frame_fancy_heart_follow_me,
            border = R.drawable.img_fancy_border_heart_follow_me,
            sizeRatio = 0.4921875f,
            paddingTopRatio = 0.25390625f,
            paddingStartRatio = 0.125f,
            label = "Follow me",
            labelPaddingTopRatio = 0.76171875f,
            labelPaddingStartRatio = 0.36328125f,
            labelWidthRatio = 0.43359375f,
            labelHeightRatio = 0.125f,
            labelColor = Color.Black,
            labelFont = R.font.roboto_medium,
        )

        /**
         * Has the same width and left offset as mushroom but sits lower, at 63/256 from the top.
         */
        private val eye = fancyTemplate(
            R.drawable.img_frame_fancy_eye,
            R.drawable.img_fancy_border_eye,
            stickerWidthFrameRatio = 0.4921875f,
            stickerTopYFrameRatio = 0.24609375f,
            stickerLeftXFrameRatio = 0.390625f,
        )

        /**
         * Is 126/256 wide, 65/256 from the top and 97/256 from the left.
         */
        private val rainbow = fancyTemplate(
            R.drawable.img_frame_fancy_rainbow,
            R.drawable.img_fancy_border_rainbow,
            stickerWidthFrameRatio = 0.4921875f,
            stickerTopYFrameRatio = 0.25390625f,
            stickerLeftXFrameRatio = 0.37890625f,
        )

        /**
         * Is 118/256 wide at left 108, so its right edge lands at 226 like mushroom's; its top is
         * about 69.5/256.
         */
        private val meteor = fancyTemplate(
            R.drawable.img_frame_fancy_meteor,
            R.drawable.img_fancy_border_meteor,
            stickerWidthFrameRatio = 0.4609375f,
            stickerTopYFrameRatio = 0.27148438f,
            stickerLeftXFrameRatio = 0.421875f,
        )

        /**
         * Returns a new list each call in this fixed order, with heartFollowMe, the only labelled
         * template, at index 6.
         */
        fun templateList() =
            listOf(
                blueBoxTemplate,
                greenCircle,
                yellowStar,
                pinkFlower,
                purpleStar,
                mushroom,
                heartFollowMe,
                eye,
                rainbow,
                meteor
            )
    }
}
