package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun HistoryStickyHeader(date: String) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.background)
            .padding(start = 6.dp, top = 18.dp, bottom = 12.dp),
        color = MaterialTheme.colorScheme.onSurface,
        text = date,
        style = MaterialTheme.typography.titleSmall
    )
}
