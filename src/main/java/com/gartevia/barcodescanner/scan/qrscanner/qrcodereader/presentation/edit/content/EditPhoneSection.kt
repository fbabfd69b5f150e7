package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.github.alexzhirkevich.customqrgenerator.QrData
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.EditItem

/**
 * Collects a single phone number and reports every keystroke to the parent through four callbacks,
 * in this order: the encoded QR payload, the raw text as the brief, a one-entry detail map, and a
 * validity flag.
 */
@Composable
fun EditPhoneSection(
    modifier: Modifier = Modifier,
    onChange: (String) -> Unit,
    onBriefChange: (String) -> Unit,
    onDetailChange: (Map<String,String>) -> Unit,
    onValidChange: (Boolean) -> Unit){
    // Held with remember rather than rememberSaveable, so the text survives recomposition but not
    // recreation; no callback fires until the first edit.
    var phone by remember{ mutableStateOf("") }
    // Resolved here because stringResource is composable and cannot be called inside the
    // onValueChange lambda; the localized label doubles as the detail-map key.
    val phoneNumberKey = stringResource(R.string.result_phone_number)
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // Validity checks only non-emptiness, so input like "+" counts as valid, and clearing the
        // field reports false.
        EditItem(modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.result_phone_number),
            required = true,
            minLines = 1,
            value = phone,
            keyboardType = KeyboardType.Phone,
            onValueChange = {
                phone = it
                onChange(QrData.Phone(phone).encode())
                onBriefChange(it)
                onDetailChange(mapOf(phoneNumberKey to it))
                onValidChange(it.isNotEmpty())
            })
    }
}
