// Stands in for maps-compose's GoogleMap composable: the map needs Google Play services, not here; a plain box names the camera target
package com.google.maps.android.compose.standin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.maps.android.compose.CameraPositionState

@Composable
fun GoogleMap(modifier: Modifier = Modifier, cameraPositionState: CameraPositionState) {
    val target = cameraPositionState.position.target
    Box(modifier.background(Color.LightGray), contentAlignment = Alignment.Center) { Text("${target.latitude}, ${target.longitude}") }
}
