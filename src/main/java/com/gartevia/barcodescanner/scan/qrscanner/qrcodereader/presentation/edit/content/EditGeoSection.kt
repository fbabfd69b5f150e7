/*
 * Composable form for entering a geographic point as a latitude and longitude pair, held as two
 * strings in local Compose state. Each field's change handler drops a value that parses as a
 * number but fails its range check, stores the text, then reports to the parent through four
 * callbacks in a fixed order: encoded content, a brief "lat, lon" text, a labelled detail map from
 * getDetailText, and a validity flag. A map preview appears only once both values parse and pass
 * their range checks.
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
import com.github.alexzhirkevich.customqrgenerator.QrData
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.GeoPoint
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.isValidLatitude
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.isValidLongitude
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.EditItem
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.scanresult.ScanResultGeoPreview

@Composable
fun EditGeoSection(
    modifier: Modifier = Modifier,
    onChange: (String) -> Unit,
    onBriefChange: (String) -> Unit,
    onDetailChange: (Map<String, String>) -> Unit,
    onValidChange: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    // Both fields start empty, and no callback fires before the user's first edit.
    var latitude by remember {
        mutableStateOf("")
    }
    var longitude by remember {
        mutableStateOf("")
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        EditItem(
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(id = R.string.result_location_latitude),
            required = true,
            minLines = 1,
            value = latitude,
            keyboardType = KeyboardType.Number,
            onValueChange = {
                val f = it.toFloatOrNull()
                if (f != null && !f.isValidLatitude()) {
                    return@EditItem
                }
                latitude = it
                if (latitude.toFloatOrNull() == null || longitude.toFloatOrNull()==null){
                    onChange("GEO:$latitude,$longitude")
                }else {
                    onChange(QrData.GeoPos(latitude.toFloat(), longitude.toFloat()).encode())
                }

                onBriefChange("$latitude, $longitude")
                onDetailChange(getDetailText(context, latitude, longitude))

                onValidChange(latitude.toFloatOrNull() != null && longitude.toFloatOrNull() != null)
            }
        )

        EditItem(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 18.dp),
            label = stringResource(id = R.string.result_location_longitude),
            required = true,
            minLines = 1,
            value = longitude,
            keyboardType = KeyboardType.Number,
            onValueChange = {
                val f = it.toFloatOrNull()
                if (f != null && !f.isValidLongitude()) {
                    return@EditItem
                }
                longitude = it

                if (latitude.toFloatOrNull() == null || longitude.toFloatOrNull()==null){
                    onChange("GEO:$latitude,$longitude")
                }else {
                    onChange(QrData.GeoPos(latitude.toFloat(), longitude.toFloat()).encode())
                }
                onBriefChange("$latitude, $longitude")
                onDetailChange(getDetailText(context, latitude, longitude))

                onValidChange(latitude.toFloatOrNull() != null && longitude.toFloatOrNull() != null)
            }
        )


        // Parses as Float for the range checks but passes Double values to GeoPoint.
        if (latitude.toFloatOrNull()?.isValidLatitude() == true && longitude.toFloatOrNull()?.isValidLongitude() == true) {

            ScanResultGeoPreview(
                modifier = Modifier
                    .padding(
                        top = 24.dp
                    )
                    .fillMaxWidth(),
                geoPoint = GeoPoint(
                    latitude = latitude.toDouble(),
                    longitude = longitude.toDouble()
                )
            )
        }

    }
}

/**
 * Builds the detail map keyed by the localized field labels and omits any empty field. Two empty
 * strings give an empty map, and an unparseable value such as "-" is still included as typed.
 */
private fun getDetailText(
    context: Context,
    latitude: String,
    longitude: String,
): Map<String, String> {
    val result = mutableMapOf<String, String>()

    val latitudeLabel = context.getString(R.string.result_location_latitude)
    val longitudeLabel = context.getString(R.string.result_location_longitude)

    if (latitude.isNotEmpty()) {
        result[latitudeLabel] = latitude
    }
    if (longitude.isNotEmpty()) {
        result[longitudeLabel] = longitude
    }
    return result
}
