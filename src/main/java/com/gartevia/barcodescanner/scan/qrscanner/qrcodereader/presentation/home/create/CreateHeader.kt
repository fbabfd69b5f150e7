/*
 * Renders the header of the create screen as either a two-tab row or an edit toolbar, chosen by
 * isEditMode. It holds no state of its own: the caller owns the tab index, the edit mode and the
 * selection flags, and this code only reports taps through the callbacks. The edit button appears
 * only on the second tab and is the only way into edit mode from here. The back button is the only
 * way out. The select-all controls always pass the negation of the current flag, so the caller
 * receives the value to switch to rather than a toggle request.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.create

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

/**
 * Nothing here flips isEditMode, so the caller must change it when onEnterEditMode or
 * onExitEditMode fires, or the header stays in its current mode.
 */
@Composable
fun CreateHeader(
    modifier: Modifier = Modifier,
    selectIndex: Int,
    isEditMode: Boolean,
    isNoneSelected: Boolean,
    isAllSelected: Boolean,
    onEnterEditMode: () -> Unit,
    onExitEditMode: () -> Unit,
    onSelectAll: (Boolean) -> Unit,
    onDelete: () -> Unit,
    onTabChange: (Int) -> Unit,
) {
    Box(
        modifier
            .fillMaxWidth()
            .padding(
                horizontal = 30.dp
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Only one of the two rows is composed at a time, and each fills the width left inside the
        // 30dp horizontal padding.
        if (!isEditMode)
            CreateTab(selectIndex, onTabChange, onEnterEditMode)
        else
            EditTab(isNoneSelected, isAllSelected, onExitEditMode, onSelectAll, onDelete)
    }
}

@Composable
private fun EditTab(
    isNoneSelected: Boolean,
    isAllSelected: Boolean,
    onExitEditMode: () -> Unit,
    onSelectAll: (Boolean) -> Unit,
    onDelete: () -> Unit,
) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 30dp corner radius is half of the 60dp size, which makes this a circle; the same
        // pairing gives the delete and edit buttons their round shape.
        Box(
            Modifier
                .size(60.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLow)
                .clickable {
                    onExitEditMode()
                }, contentAlignment = Alignment.Center
        ) {
            Icon(
                painterResource(R.drawable.ic_back),
                contentDescription = "edit",
                Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
        // The weighted spacer takes all the free width, pushing select-all and delete to the right
        // edge while back stays on the left.
        Spacer(Modifier.weight(1f))
        // The icon and the label send the same value. For example, with isAllSelected false, a tap
        // calls onSelectAll(true), and the icon turns to the checked drawable in the error color
        // only after the caller passes the new flag back.
        Icon(
            painter = painterResource(if (isAllSelected) R.drawable.ic_check_s else R.drawable.ic_check_n),
            contentDescription = "",
            modifier = Modifier
                .size(24.dp)
                .rippleClickable {
                    onSelectAll(!isAllSelected)
                },
            tint = if (isAllSelected) MaterialTheme.colorScheme.error
            else MaterialTheme.colorScheme.outlineVariant
        )
        Text(
            text = stringResource(R.string.history_select_all),
            modifier = Modifier
                .padding(start = 3.dp)
                .noRippleClickable {
                    onSelectAll(!isAllSelected)
                },
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodySmall
        )
        // The error fill drops to 30% alpha while nothing is selected, so the disabled look
        // matches the guard in the click handler below.
        Box(
            Modifier
                .padding(start = 18.dp)
                .size(60.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(
                    if (isNoneSelected) MaterialTheme.colorScheme.error.copy(alpha = 0.3f)
                    else MaterialTheme.colorScheme.error
                )
                .clickable {
                    // Delete is ignored while nothing is selected
                    if (!isNoneSelected) onDelete()
                }, contentAlignment = Alignment.Center
        ) {
            Icon(
                painterResource(R.drawable.ic_history_delete),
                contentDescription = "edit",
                Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onError
            )
        }
    }
}

@Composable
private fun CreateTab(
    selectIndex: Int,
    onTabChange: (Int) -> Unit,
    onEnterEditMode: () -> Unit
) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tab indices are fixed at 0 and 1. A selectIndex outside these leaves both titles in
        // the unselected color and hides the edit button.
        CreateTabItem(
            title = stringResource(R.string.create_title),
            selected = selectIndex == 0,
            onSelect = {
                onTabChange(0)
            }
        )
        CreateTabItem(
            modifier = Modifier.padding(start = 24.dp),
            title = stringResource(R.string.create_collection),
            selected = selectIndex == 1,
            onSelect = {
                onTabChange(1)
            }
        )
        Spacer(Modifier.weight(1f))
        // Edit mode can be entered only from the collection tab. The else branch puts in an empty
        // 60dp spacer, so the row keeps the same size and the titles do not shift when the tabs
        // are switched.
        if (selectIndex == 1) {
            Box(
                Modifier
                    .size(60.dp)
                    .clip(RoundedCornerShape(30.dp))
                    .background(MaterialTheme.colorScheme.primary)
                    .clickable {
                        onEnterEditMode()
                    }, contentAlignment = Alignment.Center
            ) {
                Icon(
                    painterResource(R.drawable.ic_edit),
                    contentDescription = "edit",
                    Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.onPrimary
                )
            }
        } else Spacer(Modifier.size(60.dp))
    }
}

/**
 * A selected tab differs from an unselected one only by its text color. Tapping an already
 * selected title still calls onSelect, so the caller receives the same index again.
 */
@Composable
private fun CreateTabItem(
    modifier: Modifier = Modifier,
    title: String,
    selected: Boolean,
    onSelect: () -> Unit
) {
    Text(
        title,
        modifier = modifier.noRippleClickable {
            onSelect()
        },
        color = if (selected) MaterialTheme.colorScheme.onSurface
        else MaterialTheme.colorScheme.outlineVariant,
        style = MaterialTheme.typography.titleLarge
    )
}
