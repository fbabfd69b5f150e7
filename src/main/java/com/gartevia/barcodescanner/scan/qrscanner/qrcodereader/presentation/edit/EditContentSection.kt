/*
 * Picks the editing form for the chosen QR content type and wires the parent's callbacks into it.
 * EditContentSection keeps no state: a when over QRType calls exactly one Edit*Section composable
 * and passes the same modifier and callbacks through unchanged. Every handled type gets onChange,
 * onBriefChange, onDetailChange and onValidChange, and eight social types also receive
 * onColorLevelChange. Any other QRType falls to the else branch, and nothing is drawn. Results
 * come back only through these lambdas, so the caller owns the edited string, the brief text, the
 * detail map, the validity flag and the color level.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.QRType
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.content.EditContactSection
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.content.EditEmailSection
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.content.EditEventSection
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.content.EditFacebookSection
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.content.EditGeoSection
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.content.EditInstagramSection
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.content.EditLinkedinSection
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.content.EditMessengerSection
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.content.EditPhoneSection
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.content.EditSMSSection
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.content.EditTelegramSection
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.content.EditTextSection
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.content.EditTiktokSection
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.content.EditUrlSection
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.content.EditWhatsappSection
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.content.EditWifiSection
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.content.EditXSection
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.content.EditYoutubeSection

/**
 * Callbacks reach the caller exactly as each section reports them, with no filtering here. When
 * qrType is one of the ten types that do not receive onColorLevelChange, that callback is never
 * invoked from here, so the caller's color level keeps whatever value it already had.
 */
@Composable
fun EditContentSection(
    modifier: Modifier = Modifier,
    qrType: QRType,
    onChange: (String) -> Unit,
    onBriefChange: (String) -> Unit,
    onDetailChange: (Map<String, String>) -> Unit,
    onValidChange: (Boolean) -> Unit,
    onColorLevelChange: (Int) -> Unit,
) {
    // Because the when has an else branch, a QRType constant with no case here still compiles and
    // renders an empty section. When qrType changes on recomposition, a different section
    // composable is called, and the previous one leaves the composition.
    when (qrType) {
        // URL through GEO, plus WHATSAPP, use the five-argument call with no color-level callback.
        // For example, qrType = QRType.WIFI reaches EditWifiSection with the modifier and the four
        // content callbacks, and onColorLevelChange is not passed on.
        QRType.URL -> EditUrlSection(
            modifier = modifier,
            onChange = onChange,
            onBriefChange = onBriefChange,
            onDetailChange = onDetailChange,
            onValidChange = onValidChange,
        )

        QRType.TEXT -> EditTextSection(
            modifier = modifier,
            onChange = onChange,
            onBriefChange = onBriefChange,
            onDetailChange = onDetailChange,
            onValidChange = onValidChange,
        )

        QRType.EMAIL -> EditEmailSection(
            modifier = modifier,
            onChange = onChange,
            onBriefChange = onBriefChange,
            onDetailChange = onDetailChange,
            onValidChange = onValidChange,
        )

        QRType.PHONE -> EditPhoneSection(
            modifier = modifier,
            onChange = onChange,
            onBriefChange = onBriefChange,
            onDetailChange = onDetailChange,
            onValidChange = onValidChange,
        )

        QRType.SMS -> EditSMSSection(
            modifier = modifier,
            onChange = onChange,
            onBriefChange = onBriefChange,
            onDetailChange = onDetailChange,
            onValidChange = onValidChange,
        )

        // onDetailChange carries a Map<String, String>, the one callback here that can report
        // several named values in a single call.
        QRType.CONTACT -> EditContactSection(
            modifier = modifier,
            onChange = onChange,
            onBriefChange = onBriefChange,
            onDetailChange = onDetailChange,
            onValidChange = onValidChange,
        )

        QRType.EVENT -> EditEventSection(
            modifier = modifier,
            onChange = onChange,
            onBriefChange = onBriefChange,
            onDetailChange = onDetailChange,
            onValidChange = onValidChange,
        )

        QRType.WIFI -> EditWifiSection(
            modifier = modifier,
            onChange = onChange,
            onBriefChange = onBriefChange,
            onDetailChange = onDetailChange,
            onValidChange = onValidChange,
        )

        QRType.GEO -> EditGeoSection(
            modifier = modifier,
            onChange = onChange,
            onBriefChange = onBriefChange,
            onDetailChange = onDetailChange,
            onValidChange = onValidChange,
        )

        // From MESSENGER on, each social type except WHATSAPP also gets onColorLevelChange, which
        // lets its section send an Int color level back to the caller.
        QRType.MESSENGER -> EditMessengerSection(
            modifier = modifier,
            onChange = onChange,
            onBriefChange = onBriefChange,
            onDetailChange = onDetailChange,
            onValidChange = onValidChange,
            onColorLevelChange = onColorLevelChange,
        )

        QRType.FACEBOOK -> EditFacebookSection(
            modifier = modifier,
            onChange = onChange,
            onBriefChange = onBriefChange,
            onDetailChange = onDetailChange,
            onValidChange = onValidChange,
            onColorLevelChange = onColorLevelChange,
        )

        QRType.INSTAGRAM -> EditInstagramSection(
            modifier = modifier,
            onChange = onChange,
            onBriefChange = onBriefChange,
            onDetailChange = onDetailChange,
            onValidChange = onValidChange,
            onColorLevelChange = onColorLevelChange,
        )

        QRType.LINKEDIN -> EditLinkedinSection(
            modifier = modifier,
            onChange = onChange,
            onBriefChange = onBriefChange,
            onDetailChange = onDetailChange,
            onValidChange = onValidChange,
            onColorLevelChange = onColorLevelChange,
        )

        QRType.TELEGRAM -> EditTelegramSection(
            modifier = modifier,
            onChange = onChange,
            onBriefChange = onBriefChange,
            onDetailChange = onDetailChange,
            onValidChange = onValidChange,
            onColorLevelChange = onColorLevelChange,
        )

        QRType.TIKTOK -> EditTiktokSection(
            modifier = modifier,
            onChange = onChange,
            onBriefChange = onBriefChange,
            onDetailChange = onDetailChange,
            onValidChange = onValidChange,
            onColorLevelChange = onColorLevelChange,
        )

        // WHATSAPP sits among the social types but uses the five-argument call, so its section
        // cannot report a color level through this function.
        QRType.WHATSAPP -> EditWhatsappSection(
            modifier = modifier,
            onChange = onChange,
            onBriefChange = onBriefChange,
            onDetailChange = onDetailChange,
            onValidChange = onValidChange,
        )

        QRType.YOUTUBE -> EditYoutubeSection(
            modifier = modifier,
            onChange = onChange,
            onBriefChange = onBriefChange,
            onDetailChange = onDetailChange,
            onValidChange = onValidChange,
            onColorLevelChange = onColorLevelChange,
        )

        // X is the last handled case. A new type needs its own branch above else, or it renders
        // nothing.
        QRType.X -> EditXSection(
            modifier = modifier,
            onChange = onChange,
            onBriefChange = onBriefChange,
            onDetailChange = onDetailChange,
            onValidChange = onValidChange,
            onColorLevelChange = onColorLevelChange,
        )

        else -> {}
    }
}
