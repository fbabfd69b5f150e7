/*
 * Shows an embedded Google Map centred on a scanned geographic point. The map fills the width, is
 * 236dp tall and has rounded corners, and no marker is drawn.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.scanresult

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.rememberCameraPositionState
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.GeoPoint

@Composable
fun ScanResultGeoPreview(
    modifier: Modifier = Modifier,
    geoPoint: GeoPoint
){
    val latLng = LatLng(geoPoint.latitude,geoPoint.longitude)

    // The initializer runs only when the state is first created, so the camera starts at zoom 15
    // on this point. A later change to geoPoint does not move the camera.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(
            latLng, 15f
        )
    }
    // The clip comes after the size modifiers, so the 12dp corners are cut from the final 236dp
    // box.
    GoogleMap(
        modifier = modifier
            .fillMaxWidth()
            .height(236.dp)
            .clip(RoundedCornerShape(12.dp)),
        cameraPositionState = cameraPositionState
    )

}
