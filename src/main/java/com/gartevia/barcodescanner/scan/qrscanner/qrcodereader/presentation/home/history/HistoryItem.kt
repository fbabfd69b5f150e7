/*
 * Renders one scan-history row as a composable card showing the code's type icon, its brief text,
 * the type name and the time of day it was created. Selection state is owned by the caller: the
 * row only reports taps through onClick or onSelect and redraws from the editMode and selected
 * values passed back in. In edit mode every tap toggles selection, while outside edit mode only
 * the inner card responds and opens the item.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.history

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.QRType
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.getDrawableByType
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.getNameByType
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.ScannedQRCode
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.noRippleClickable
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun HistoryItem(
  scannedQRCode: ScannedQRCode,
  editMode: Boolean,
  selected: Boolean,
  onClick: () -> Unit,
  onSelect: (Boolean) -> Unit
) {

  val context = LocalContext.current

  // valueOf needs the stored type string to match a QRType constant name exactly, or it throws
  // IllegalArgumentException.
  val qrType = QRType.valueOf(scannedQRCode.type)
  val drawable = qrType.getDrawableByType()
  val title = qrType.getNameByType(context)
  // HH gives a 24-hour clock with no date, so a code created at 2:05 PM shows as "14:05".
  val timeInDay = SimpleDateFormat("HH:mm", Locale.getDefault()).format(scannedQRCode.creationDate)

  Row(
    modifier = Modifier
      .padding(bottom = 6.dp)
      .height(66.dp)
      .fillMaxWidth()
      .noRippleClickable {
        // Outside edit mode a tap on the outer row, such as the gap beside the card, does nothing.
        if (editMode) {
          // onSelect gets the requested new state rather than a toggle signal, so with selected =
          // true the caller receives false.
          onSelect(selected.not())
        }
      },
    verticalAlignment = Alignment.CenterVertically
  ) {
    Row(
      modifier = Modifier
        .weight(1f)
        .clip(RoundedCornerShape(12.dp))
        .background(color = MaterialTheme.colorScheme.surfaceContainerLow)
        .clickable {
          // The card carries its own clickable, so taps on it are handled here and do not reach
          // the outer row's handler.
          if (editMode.not()) {
            onClick()
          } else {
            onSelect(selected.not())
          }
        }
        .padding(horizontal = 18.dp, vertical = 14.dp),
      verticalAlignment = Alignment.CenterVertically
    ) {
      Image(painter = painterResource(drawable), contentDescription = null, modifier = Modifier.size(24.dp))
      Column(
        modifier = Modifier
          .padding(start = 12.dp)
          .weight(1f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
      ) {
        Text(
          text = scannedQRCode.brief,
          color = MaterialTheme.colorScheme.onSurface,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
          style = MaterialTheme.typography.bodyMedium,
        )
        Row(
          modifier = Modifier
            .padding(top = 4.dp)
            .fillMaxWidth(),
          verticalAlignment = Alignment.CenterVertically
        ) {
          // The weight lets the title take the leftover width and ellipsize, keeping the time text
          // at full width on the right.
          Text(
            modifier = Modifier.weight(1f),
            text = title,
            color = MaterialTheme.colorScheme.outline,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall,
          )
          Text(
            text = timeInDay,
            color = MaterialTheme.colorScheme.outline,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall,
          )
        }
      }
    }
    // The check icon exists only in edit mode, so the card widens to the full row once editing
    // ends.
    if (editMode) {
      Icon(
        modifier = Modifier
          .padding(start = 20.dp)
          .size(24.dp),
        painter = painterResource(if (selected) R.drawable.ic_check_s else R.drawable.ic_check_n),
        contentDescription = "check",
        tint = if (selected) {
          // Selected rows use the error colour for the check mark, and unselected rows use the
          // muted outlineVariant.
          MaterialTheme.colorScheme.error
        } else {
          MaterialTheme.colorScheme.outlineVariant
        }
      )
    }
  }
}
