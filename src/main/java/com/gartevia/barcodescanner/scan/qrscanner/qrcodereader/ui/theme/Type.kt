/*
 * Holds a typography that applies one bundled font to the three title styles.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R

/**
 * Only the title styles use this family; every other Typography style keeps the Material defaults.
 */
private val premiumFont = FontFamily(Font(R.font.fugaz_one_regular))

/** Titles of the premium card and the purchase screen. */
val premiumTypography = Typography(
    titleLarge = TextStyle(fontFamily = premiumFont, fontSize = 22.sp, lineHeight = 28.sp),
    titleMedium = TextStyle(fontFamily = premiumFont, fontSize = 18.sp, lineHeight = 24.sp),
    titleSmall = TextStyle(fontFamily = premiumFont, fontSize = 15.sp, lineHeight = 20.sp)
)
