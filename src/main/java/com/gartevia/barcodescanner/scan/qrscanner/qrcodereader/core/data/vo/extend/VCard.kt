/*
 * Builds vCard 3.0 text from contact fields so the QR generator can encode a contact card.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.extend

import com.github.alexzhirkevich.customqrgenerator.QrData

data class VCard(
    val name: String,
    val organization: String,
    val title: String,
    val phoneNumber: String,
    val email: String,
    val address: String,
    val website: String
) : QrData {
    override fun encode(): String {
        // Empty fields drop their whole line.
        val lines = listOf("FN" to name, "ORG" to organization, "TITLE" to title, "TEL" to phoneNumber,
            "EMAIL" to email, "ADR" to address, "URL" to website)
            .filter { it.second.isNotEmpty() }
            .joinToString("") { "${it.first}:${it.second}\n" }
        // Example: with only name Bo set, the result is BEGIN:VCARD, VERSION:3.0, FN:Bo and
        // END:VCARD, each on its own line, with no newline after the last line.
        return "BEGIN:VCARD\nVERSION:3.0\n${lines}END:VCARD"
    }
}
