/*
 * A Compose form for entering a contact: seven text fields live in remembered state, and each edit
 * rebuilds the whole contact and pushes it to the caller. On every keystroke the edited field's
 * state is set first, then all seven current values are encoded through VCard for onChange and
 * turned by getDetailText into a label-to-value map for onDetailChange. Only the name field also
 * reports onBriefChange and onValidChange. Nothing is reported until the first edit.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.content

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.extend.VCard
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.EditItem

/**
 * Callers get no initial values, because every callback fires only from an edit handler, so a
 * parent that reads nothing before the first keystroke has no encoded text, detail map or validity
 * flag.
 */
@Composable
fun EditContactSection(
    modifier: Modifier = Modifier,
    onChange: (String) -> Unit,
    onBriefChange: (String) -> Unit,
    onDetailChange: (Map<String, String>) -> Unit,
    onValidChange: (Boolean) -> Unit
) {
    // The context is captured here during composition so the edit handlers can resolve label
    // strings for getDetailText.
    val context = LocalContext.current

    // All fields start empty and survive recomposition through remember, but not configuration
    // changes, since plain remember is used rather than rememberSaveable.
    var name by remember { mutableStateOf("") }
    var phoneNumber by remember { mutableStateOf("") }
    var email by remember { mutableStateOf("") }
    var address by remember { mutableStateOf("") }
    var organization by remember { mutableStateOf("") }
    var title by remember { mutableStateOf("") }
    var website by remember { mutableStateOf("") }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The name field is the only one marked required and the only one that drives the brief
        // text and validity.
        EditItem(
            Modifier.fillMaxWidth(),
            stringResource(R.string.result_contact_name),
            required = true,
            keyboardType = KeyboardType.Text,
            value = name,
        ) {
            // The state is written before encoding because the handlers read the delegated state
            // variables, and the write takes effect at once. Without it, the VCard would carry the
            // previous value.
            name = it
            // The arguments are positional in the order name, organization, title, phone, email,
            // address, website, which is not the on-screen order. Moving a field in either place
            // shifts values unless both are changed together.
            onChange(VCard(name, organization, title, phoneNumber, email, address, website).encode())
            // The brief text is the raw name, so an empty name sends an empty brief.
            onBriefChange(it)
            onDetailChange(getDetailText(context, name, phoneNumber, email, address, organization, title, website))
            // Validity depends only on the name being non-empty. For example, typing "A" sends
            // true and deleting it sends false. Edits to other fields never call onValidChange, so
            // the last reported value stands.
            if (it.isNotEmpty()) onValidChange(true) else onValidChange(false)
        }

        // The six optional fields follow the same pattern as the name field: store the value,
        // re-encode, rebuild the detail map. They skip the brief and validity callbacks.
        EditItem(
            Modifier
                .fillMaxWidth()
                .padding(top = 18.dp), stringResource(R.string.result_contact_phone),
            required = false,
            keyboardType = KeyboardType.Text,
            value = phoneNumber,
        ) {
            phoneNumber = it
            onChange(VCard(name, organization, title, phoneNumber, email, address, website).encode())
            onDetailChange(getDetailText(context, name, phoneNumber, email, address, organization, title, website))
        }

        EditItem(
            Modifier
                .fillMaxWidth()
                .padding(top = 18.dp), stringResource(R.string.result_contact_email),
            required = false,
            keyboardType = KeyboardType.Text,
            value = email,
        ) {
            email = it
            onChange(VCard(name, organization, title, phoneNumber, email, address, website).encode())
            onDetailChange(getDetailText(context, name, phoneNumber, email, address, organization, title, website))
        }

        EditItem(
            Modifier
                .fillMaxWidth()
                .padding(top = 18.dp), stringResource(R.string.result_contact_address),
            required = false,
            keyboardType = KeyboardType.Text,
            value = address,
        ) {
            address = it
            onChange(VCard(name, organization, title, phoneNumber, email, address, website).encode())
            onDetailChange(getDetailText(context, name, phoneNumber, email, address, organization, title, website))
        }

        EditItem(
            Modifier
                .fillMaxWidth()
                .padding(top = 18.dp), stringResource(R.string.result_contact_organization),
            required = false,
            keyboardType = KeyboardType.Text,
            value = organization,
        ) {
            organization = it
            onChange(VCard(name, organization, title, phoneNumber, email, address, website).encode())
            onDetailChange(getDetailText(context, name, phoneNumber, email, address, organization, title, website))
        }

        EditItem(
            Modifier
                .fillMaxWidth()
                .padding(top = 18.dp), stringResource(R.string.result_contact_title),
            required = false,
            keyboardType = KeyboardType.Text,
            value = title,
        ) {
            title = it
            onChange(VCard(name, organization, title, phoneNumber, email, address, website).encode())
            onDetailChange(getDetailText(context, name, phoneNumber, email, address, organization, title, website))
        }

        EditItem(
            Modifier
                .fillMaxWidth()
                .padding(top = 18.dp), stringResource(R.string.result_contact_website),
            required = false,
            keyboardType = KeyboardType.Text,
            value = website,
        ) {
            website = it
            onChange(VCard(name, organization, title, phoneNumber, email, address, website).encode())
            onDetailChange(getDetailText(context, name, phoneNumber, email, address, organization, title, website))
        }
    }
}

/**
 * Builds the detail map shown for the contact. Keys are the same localized labels used for the
 * field titles, so changing a label string also changes the map keys.
 */
private fun getDetailText(
    context: Context,
    name: String,
    phoneNumber: String,
    email: String,
    address: String,
    organization: String,
    title: String,
    website: String
): Map<String, String> {
    // mutableMapOf keeps insertion order, so entries come out in the on-screen order below, not in
    // the VCard argument order.
    val detail = mutableMapOf<String, String>()

    val nameKey = context.getString(R.string.result_contact_name)
    val phoneKey = context.getString(R.string.result_contact_phone)
    val emailKey = context.getString(R.string.result_contact_email)
    val addressKey = context.getString(R.string.result_contact_address)
    val organizationKey = context.getString(R.string.result_contact_organization)
    val titleKey = context.getString(R.string.result_contact_title)
    val websiteKey = context.getString(R.string.result_contact_website)

    // Empty fields are left out entirely. For example, name "Ann" and email "a@b" with the rest
    // empty give two entries. If all fields are empty, the map is empty.
    if (name.isNotEmpty()) detail[nameKey] = name
    if (phoneNumber.isNotEmpty()) detail[phoneKey] = phoneNumber
    if (email.isNotEmpty()) detail[emailKey] = email
    if (address.isNotEmpty()) detail[addressKey] = address
    if (organization.isNotEmpty()) detail[organizationKey] = organization
    if (title.isNotEmpty()) detail[titleKey] = title
    if (website.isNotEmpty()) detail[websiteKey] = website

    // If two label resources resolve to the same text, the later field overwrites the earlier
    // entry.
    return detail
}
