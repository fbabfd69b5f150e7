/*
 * Draws one square, tappable tile for a QR type, with the type's icon centred above its name. The
 * drawable comes straight from the type, while the name needs the current Context, so the Context
 * is read first and passed to the name lookup.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.create

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.QRType
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.getDrawableByType
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.getNameByType

@Composable
fun CreateItem(
    qrType: QRType,
    onClick: () -> Unit
) {
    val context = LocalContext.current

    val icon = qrType.getDrawableByType()
    val name = qrType.getNameByType(context)
    // Modifier order matters here. Padding comes first, so the 9dp gap stays outside the tinted
    // area. With aspectRatio 1, a 138dp cell gives a 120dp square. Clip runs before background and
    // clickable, so the tint and the ripple both keep the 30dp rounded corners. The click wrapper
    // is remembered per onClick, so it is rebuilt only when that callback changes.
    Column(
        modifier = Modifier
            .padding(9.dp)
            .fillMaxWidth()
            .aspectRatio(1.0f)
            .clip(shape = RoundedCornerShape(30.dp))
            .background(color = MaterialTheme.colorScheme.primaryContainer.copy(alpha = .3f))
            .clickable(onClick = remember(onClick) { { onClick() } }),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = "Icon",
            modifier = Modifier.size(30.dp)
        )
        // The label sits 8dp below the 30dp icon, and the Column centres the pair as a unit.
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = name,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
