/*
 * Draws the history screen's top bar in one of two layouts, chosen by isEditMode. Outside edit
 * mode it shows a title that fills the row and a round primary-coloured button that calls
 * onEnterEditMode. In edit mode it shows a back button that calls onExitEditMode, a select-all
 * check icon and label, and a delete button whose look and action depend on isNoneSelected. The
 * composable keeps no state of its own, so the header only changes when the caller passes new
 * flags after each callback.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.history

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.noRippleClickable
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.rippleClickable

@Composable
fun HistoryHeader(
    isEditMode: Boolean,
    isNoneSelected: Boolean,
    isAllSelected: Boolean,
    onEnterEditMode: () -> Unit,
    onExitEditMode: () -> Unit,
    onSelectAll: (Boolean) -> Unit,
    onDelete: () -> Unit,
) {
    // The top padding comes before fillMaxWidth and the horizontal padding after it, so the
    // full-width row insets its children by 24dp on each side.
    Row(
        modifier = Modifier
            .padding(top = 60.dp)
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isEditMode) {
            // A 60dp box clipped to a 30dp corner radius is a circle. Because the clip comes
            // before background and clickable, both the fill and the click ripple stay inside the
            // circle.
            Box(
                modifier = Modifier
                    .size(60.dp)
                    .clip(RoundedCornerShape(30.dp))
                    .background(color = MaterialTheme.colorScheme.surfaceContainerLow)
                    .clickable(onClick = { onExitEditMode() })
                , contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = "edit",
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }

            // This weighted spacer takes all the row width left over, which pushes the select-all
            // and delete controls to the right edge.
            Spacer(Modifier.weight(1f))

            // The filled check is shown only when isAllSelected is true. When it is false, the
            // outline check is shown, whatever else is selected.
            val checkDrawable = if (isAllSelected) {
                R.drawable.ic_check_s
            } else {
                R.drawable.ic_check_n
            }
            val checkColor = if (isAllSelected) {
                MaterialTheme.colorScheme.error
            } else {
                MaterialTheme.colorScheme.outlineVariant
            }
            Icon(
                painter = painterResource(checkDrawable),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .rippleClickable {
                        // The negated flag is sent, so a tap while all are selected passes false,
                        // and in every other state it passes true.
                        onSelectAll(!isAllSelected)
                    },
                tint = checkColor
            )

            Text(
                text = stringResource(R.string.history_select_all),
                modifier = Modifier
                    .padding(start = 3.dp)
                    .noRippleClickable {
                        // The label sends the same toggle without a ripple, which widens the tap
                        // target beyond the 24dp icon.
                        onSelectAll(!isAllSelected)
                    },
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodySmall
            )

            // When nothing is selected, the delete circle is dimmed to 30% of the error colour.
            val deleteBg = if (isNoneSelected) {
                MaterialTheme.colorScheme.error.copy(alpha = 0.3f)
            } else {
                MaterialTheme.colorScheme.error
            }
            Box(
                modifier = Modifier
                    .padding(start = 18.dp)
                    .size(60.dp)
                    .clip(RoundedCornerShape(30.dp))
                    .background(color = deleteBg)
                    .clickable(onClick = {
                        if (!isNoneSelected) {
                            // The box stays clickable, but onDelete is skipped while
                            // isNoneSelected is true. The dimmed background is the only sign of
                            // this.
                            onDelete()
                        }
                    })
                , contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_history_delete),
                    contentDescription = "edit",
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.onError
                )
            }
        } else {
            // Title
            Text(
                text = stringResource(R.string.home_history),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleLarge
            )

            // The title's weight has already taken the spare width, so this edit button sits at
            // the right end of the row.
            Box(
                modifier = Modifier
                    .size(60.dp)
                    .clip(RoundedCornerShape(30.dp))
                    .background(color = MaterialTheme.colorScheme.primary)
                    .clickable(onClick = {
                        onEnterEditMode()
                    })
                , contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_edit),
                    contentDescription = "edit",
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.onPrimary
                )
            }
        }
    }
}
