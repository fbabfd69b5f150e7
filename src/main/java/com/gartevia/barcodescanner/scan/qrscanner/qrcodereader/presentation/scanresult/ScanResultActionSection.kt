/*
 * Renders a pill-shaped button in the primary colour whose label and click action both depend on
 * the scanned code's type. The stored type string is parsed into QRType twice: once to pick a
 * label resource, and once inside the click handler to choose which callback to fire. The two when
 * blocks must therefore map the same types to a matching label and action. Each callback receives
 * the fields of the relevant payload, with a missing payload turned into empty strings or zero
 * coordinates, and the caller carries out the actual side effect.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.scanresult

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.mlkit.vision.barcode.common.Barcode

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.QRType
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.ScannedQRCode

@Composable
fun ScanResultActionSection(
    modifier: Modifier = Modifier,
    scannedQRCode: ScannedQRCode,
    onOpenLink: (String) -> Unit,
    onConnectWifi: (String, String, Int) -> Unit,
    onSendEmail: (String, String, String) -> Unit,
    onAddContact: (String, String, String, String, String, String, String) -> Unit,
    onCall: (String) -> Unit,
    onSendSms: (String, String) -> Unit,
    onOpenLocation: (Double, Double) -> Unit,
    onAddEvent: (Long?, Long?, String, String, String, String, String) -> Unit,
    onCopy: (String) -> Unit
) {
    // QRType.valueOf throws IllegalArgumentException when the stored type string matches no
    // constant name exactly, so the type must be saved as the enum name. Link-like social types
    // share the URL label, and any unlisted type falls back to the text label, mirroring the copy
    // fallback in the click handler.
    val text = when (QRType.valueOf(scannedQRCode.type)) {
        QRType.URL, QRType.FACEBOOK, QRType.INSTAGRAM, QRType.WHATSAPP, QRType.TELEGRAM, QRType.LINKEDIN, QRType.X, QRType.MESSENGER, QRType.YOUTUBE, QRType.TIKTOK -> stringResource(R.string.result_action_url)
        QRType.WIFI -> stringResource(R.string.result_action_wifi)
        QRType.TEXT -> stringResource(R.string.result_action_text)
        QRType.CONTACT -> stringResource(R.string.result_action_contact)
        QRType.PHONE -> stringResource(R.string.result_action_phone)
        QRType.EMAIL -> stringResource(R.string.result_action_email)
        QRType.SMS -> stringResource(R.string.result_action_sms)
        QRType.GEO -> stringResource(R.string.result_action_location)
        QRType.PRODUCT, QRType.ISBN -> stringResource(R.string.result_action_product)
        QRType.EVENT -> stringResource(R.string.result_action_event)
        else -> stringResource(R.string.result_action_text)
    }
    
    // A 60 dp height with a 30 dp corner radius gives fully round ends, since the radius is half
    // the height.
    Box(
        modifier = modifier
            .height(60.dp)
            .clip(RoundedCornerShape(30.dp))
            .background(MaterialTheme.colorScheme.primary)
            .clickable(
                onClick = remember(
                    scannedQRCode, onOpenLink, onConnectWifi, onCopy, onAddContact,
                    onSendEmail, onCall, onSendSms, onOpenLocation, onAddEvent
                ) {
                    {
                        // The surrounding remember is keyed on the scanned code and on every
                        // callback this when can call, so the cached click lambda is rebuilt
                        // whenever any of them changes instead of invoking an outdated reference.
                        when (QRType.valueOf(scannedQRCode.type)) {
                            // For every link type, the raw URL goes to onOpenLink, or an empty
                            // string when the payload has no URL.
                            QRType.URL, QRType.FACEBOOK, QRType.INSTAGRAM, QRType.WHATSAPP, 
                            QRType.TELEGRAM, QRType.LINKEDIN, QRType.X, QRType.MESSENGER, 
                            QRType.YOUTUBE, QRType.TIKTOK -> onOpenLink(scannedQRCode.url?.url ?: "")
                            
                            // With no Wi-Fi payload, the encryption type falls back to open alongside
                            // an empty SSID and password.
                            QRType.WIFI -> onConnectWifi(
                                scannedQRCode.wifi?.ssid ?: "", 
                                scannedQRCode.wifi?.password ?: "",
                                scannedQRCode.wifi?.encryptionType ?: Barcode.WiFi.TYPE_OPEN
                            )
                            
                            // Plain text has no target app, so the action copies the displayed
                            // text.
                            QRType.TEXT -> onCopy(scannedQRCode.displayText ?: "")
                            
                            // The seven contact fields are passed positionally in the order name,
                            // phone, email, organization, title, url, address, which must match
                            // the parameter order expected by onAddContact.
                            QRType.CONTACT -> onAddContact(
                                scannedQRCode.contactInfo?.name ?: "", 
                                scannedQRCode.contactInfo?.phone ?: "", 
                                scannedQRCode.contactInfo?.email ?: "", 
                                scannedQRCode.contactInfo?.organization ?: "",
                                scannedQRCode.contactInfo?.title ?: "",
                                scannedQRCode.contactInfo?.url ?: "",
                                scannedQRCode.contactInfo?.address ?: ""
                            )
                            
                            QRType.PHONE -> onCall(scannedQRCode.phone?.number ?: "")
                            
                            QRType.EMAIL -> onSendEmail(
                                scannedQRCode.email?.address ?: "", 
                                scannedQRCode.email?.subject ?: "", 
                                scannedQRCode.email?.body ?: ""
                            )
                            
                            QRType.SMS -> onSendSms(
                                scannedQRCode.sms?.phoneNumber ?: "", 
                                scannedQRCode.sms?.message ?: ""
                            )
                            
                            // A missing geo point yields latitude and longitude of 0.0, so the
                            // caller always receives numbers rather than null.
                            QRType.GEO -> onOpenLocation(
                                scannedQRCode.geoPoint?.lat ?: 0.0, 
                                scannedQRCode.geoPoint?.lng ?: 0.0
                            )
                            
                            QRType.PRODUCT, QRType.ISBN -> {
                                // Products and ISBNs have no direct action, so the display text is
                                // percent-encoded into a web search query; for example, a text of
                                // "978 0" becomes q=978%200.
                                onOpenLink("https://www.google.com/search?q=${Uri.encode(scannedQRCode.displayText)}")
                            }
                            
                            // Start and end times are forwarded as nullable Long values with no
                            // default, so the caller must handle a missing start or end, while the
                            // text fields default to empty strings.
                            QRType.EVENT -> onAddEvent(
                                scannedQRCode.calendarEvent?.start,
                                scannedQRCode.calendarEvent?.end,
                                scannedQRCode.calendarEvent?.summary ?: "",
                                scannedQRCode.calendarEvent?.description ?: "",
                                scannedQRCode.calendarEvent?.organizer ?: "",
                                scannedQRCode.calendarEvent?.location ?: "",
                                scannedQRCode.calendarEvent?.status ?: ""
                            )
                            
                            else -> onCopy(scannedQRCode.displayText ?: "")
                        }
                    }
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        // The label uses onPrimary so it contrasts with the primary background set on the box.
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.titleMedium
        )
    }
}
