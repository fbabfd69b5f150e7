/*
 * Shows the choices for creating a code as one scrolling column: the utilList entries in a
 * three-column grid, then a dotted divider, then the socialList entries in a second three-column
 * grid. Every tile passes its own QRType to the single onClick callback, so the caller decides
 * what each choice does. The only state kept here is the scroll position.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.create

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.QRType
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget.DottedShape
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget.VerticalGrid

@Composable
fun CreateEntry(
    socialList: List<QRType>,
    utilList: List<QRType>,
    onClick: (QRType) -> Unit
) {
    // The whole column scrolls, so both grids stay reachable when their tiles are taller than the
    // screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 23.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Utility types come first, above the divider.
        VerticalGrid(modifier = Modifier.fillMaxWidth(), columns = 3) {
            utilList.forEach {
                // Each tile's click hands back that tile's QRType rather than an index.
                CreateItem(it) { onClick(it) }
            }
        }

        // A 2dp-tall line, inset 65dp on each side and 21dp below the first grid, drawn with
        // DottedShape at a 16dp step in half-alpha outlineVariant.
        Spacer(
            modifier = Modifier
                .padding(start = 65.dp, end = 65.dp, top = 21.dp)
                .fillMaxWidth()
                .height(2.dp)
                .background(
                    color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f),
                    shape = DottedShape(step = 16.dp)
                )
        )

        // The 21dp vertical padding matches the divider's top gap and leaves room below the last
        // row.
        VerticalGrid(
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 21.dp)
                .fillMaxWidth(), columns = 3
        ) {
            socialList.forEach {
                CreateItem(it) { onClick(it) }
            }
        }

    }
}
