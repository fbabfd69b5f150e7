/*
 * Builds the editing form for Wi-Fi QR content. SSID, password and authentication type live in
 * remembered Compose state. Every edit re-encodes all three into a QrData.Wifi payload sent to
 * onChange and rebuilds a label-to-value detail map through getDetailText. Only SSID edits report
 * brief text and validity.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.content

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.github.alexzhirkevich.customqrgenerator.QrData
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.toReadableString
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.EditItem

@Composable
fun EditWifiSection(
    modifier: Modifier = Modifier,
    onChange: (String) -> Unit,
    onBriefChange: (String) -> Unit,
    onDetailChange: (Map<String, String>) -> Unit,
    onValidChange: (Boolean) -> Unit
) {

    // Captured here so getDetailText can resolve label strings from inside the edit callbacks,
    // which are not composable.
    val context = LocalContext.current
    var ssid by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    // Authentication starts as OPEN until the user picks another type.
    var authType by remember { mutableStateOf(QrData.Wifi.Authentication.OPEN) }

    Column(modifier.fillMaxWidth()) {
        EditItem(
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(id = R.string.result_wifi_ssid),
            required = true,
            minLines = 1,
            value = ssid
        ) {
            // State is assigned before encoding, so the payload and detail map read the new value
            // rather than the previous one.
            ssid = it
            onChange(QrData.Wifi(authType, ssid, password).encode())
            onBriefChange(ssid)
            onDetailChange(getDetailText(context, ssid, password, authType))
            // Validity depends only on the SSID: typing "a" reports true, and clearing the field
            // reports false.
            if (ssid.isNotEmpty()) {
                onValidChange(true)
            } else {
                onValidChange(false)
            }
        }
        EditItem(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 18.dp),
            label = stringResource(id = R.string.result_wifi_password),
            required = false,
            minLines = 1,
            value = password
        ) {
            // Password edits leave the brief text and validity unchanged.
            password = it
            onChange(QrData.Wifi(authType, ssid, password).encode())
            onDetailChange(getDetailText(context, ssid, password, authType))
        }
        EditWifiAuthTypeItem(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 18.dp),
            authType = authType
        ) {
            authType = it
            onChange(QrData.Wifi(authType, ssid, password).encode())
            onDetailChange(getDetailText(context, ssid, password, authType))
        }
    }
}

private fun getDetailText(
    context: Context,
    ssid: String,
    password: String,
    authType: QrData.Wifi.Authentication
): Map<String, String> = buildMap {
    // The field labels double as map keys, so detail entries show the same text as the inputs.
    val ssidKey = context.getString(R.string.result_wifi_ssid)
    val passwordKey = context.getString(R.string.result_wifi_password)
    val authTypeKey = context.getString(R.string.result_wifi_encryption_type)
    // An empty SSID or password is omitted, while the auth type is always present; SSID "Home"
    // with no password gives two entries.
    if (ssid.isNotEmpty()) {
        put(ssidKey, ssid)
    }
    if (password.isNotEmpty()) {
        put(passwordKey, password)
    }
    put(authTypeKey, authType.toReadableString())
}
