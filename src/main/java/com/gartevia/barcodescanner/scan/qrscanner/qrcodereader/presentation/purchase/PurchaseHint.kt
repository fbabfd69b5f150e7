/*
 * Shows a centered hint whose wording and size depend on the billing state. Pro users see a
 * Premium confirmation; everyone else is told to tap Continue when a free trial is enabled, or
 * Upgrade otherwise. In each message the keyword is drawn in a fixed blue span, and the rest of
 * the text uses the theme's onPrimaryContainer color.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.purchase

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.billing.BillingStatus
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ui.theme.premiumTypography

@Composable
fun PurchaseHint(
    modifier: Modifier = Modifier,
    freeTrialEnable: Boolean,
    billingStatus: BillingStatus
) {
    // Only the non-pro free-trial case gets the larger titleMedium; a pro user with
    // freeTrialEnable true still gets titleSmall.
    val style = if (billingStatus.isPro().not() && freeTrialEnable) {
        premiumTypography.titleMedium
    } else {
        premiumTypography.titleSmall
    }
    val primaryColor = MaterialTheme.colorScheme.onPrimaryContainer
    val textTint = Color(0xFF2D67F8)
    val annotatedText =
        buildAnnotatedString {
            // isPro is checked first, so the trial flag has no effect on the wording for pro
            // users.
            when {
                billingStatus.isPro() -> {
                    append("You're now in\n")
                    withStyle(style = SpanStyle(color = textTint)) {
                        append("Premium")
                    }
                    append(" version")
                }
                freeTrialEnable -> {
                    append("Tap ")
                    withStyle(style = SpanStyle(color = textTint)) {
                        append("Continue")
                    }
                    // The explicit newlines break the call to action into three centered lines.
                    append(" to Begin\n")
                    append("Scanning & Creating\n")
                    append("QR Codes")
                }
                else -> {
                    append("Tap ")
                    withStyle(style = SpanStyle(color = textTint)) {
                        append("Upgrade")
                    }
                    append(" to Begin\n")
                    append("Scanning & Creating\n")
                    append("QR Codes")
                }
            }
        }
    // fillMaxWidth is chained after the caller's modifier so the centered alignment spans the full
    // available width.
    Text(
        text = annotatedText,
        modifier = modifier.fillMaxWidth(),
        color = primaryColor,
        textAlign = TextAlign.Center,
        style = style
    )
}
