/*
 * Renders an editable event time card with a start row and an end row, each showing a date chip
 * and a time chip for an epoch-millisecond value that the caller owns. EditEventTimeItem wires
 * each row's callbacks so that a picked day, or a picked hour and minute, is combined with the
 * current value and sent back through onStartTimeChange or onEndTimeChange. TimeItem keeps its own
 * picker states and dialog flags. Tapping a chip opens the matching dialog, and only Confirm
 * reports a change; the parent is expected to pass the new value back in.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerLayoutType
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.copyHourAndMinute
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.hour
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.minute
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.setHourAndMinute
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.toDate
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.toTime
import java.util.TimeZone

/**
 * Stateless: startTime and endTime are epoch milliseconds held by the caller, and this function
 * only shows them and reports proposed replacements. Nothing here compares endTime with startTime,
 * so keeping them in order is left to the caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditEventTimeItem(
    modifier: Modifier = Modifier,
    startTime: Long,
    endTime: Long,
    onStartTimeChange: (Long) -> Unit,
    onEndTimeChange: (Long) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(
                color = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f)
            )
            .padding(start = 24.dp, top = 18.dp, end = 24.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header row: the weighted Spacer takes all leftover width, so the title sits at the start
        // and the required badge is pushed to the end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(R.string.result_event_time),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.weight(1f))
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .background(MaterialTheme.colorScheme.primaryContainer)
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    modifier = Modifier,
                    text = stringResource(R.string.edit_required),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }
        // Keying remember on startTime as well as on the callback rebuilds the lambdas whenever
        // the value changes. Without that key they would keep the startTime captured at first
        // composition, and a second edit would be built on the stale value, discarding the first.
        // A picked day goes through copyHourAndMinute with the current startTime, and a picked
        // hour and minute goes through setHourAndMinute on it, so each dialog edits from the value
        // now shown.
        TimeItem(
            modifier = Modifier.padding(top = 30.dp),
            title = stringResource(R.string.result_event_start_time),
            date = startTime,
            onDateChange = remember(onStartTimeChange, startTime) {
                { date -> onStartTimeChange(date.copyHourAndMinute(startTime)) }
            },
            onTimeChange = remember(onStartTimeChange, startTime) {
                { hour, minute -> onStartTimeChange(startTime.setHourAndMinute(hour, minute)) }
            }
        )
        // Same wiring as the start row, keyed on endTime so that edits apply to the latest end
        // value.
        TimeItem(
            modifier = Modifier.padding(top = 18.dp),
            title = stringResource(R.string.result_event_end_time),
            date = endTime,
            onDateChange = remember(onEndTimeChange, endTime) {
                { date -> onEndTimeChange(date.copyHourAndMinute(endTime)) }
            },
            onTimeChange = remember(onEndTimeChange, endTime) {
                { hour, minute -> onEndTimeChange(endTime.setHourAndMinute(hour, minute)) }
            }
        )
    }
}

/**
 * One labelled row for a single instant. It owns its picker states and dialog flags, so the start
 * and end rows open their dialogs independently of each other.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TimeItem(
    modifier: Modifier = Modifier,
    title: String,
    date: Long,
    onDateChange: (Long) -> Unit,
    onTimeChange: (Int, Int) -> Unit,
) {
    // The picker works in UTC days: seed it with this local day, and read its pick back as local
    // midnight.
    val datePickerState = rememberDatePickerState(initialSelectedDateMillis = date + TimeZone.getDefault().getOffset(date))
    // In 24-hour mode the hour passed to onTimeChange runs from 0 to 23. Like the date picker
    // state, this state is built from date only when it is first created, so later changes to date
    // do not move it.
    val timePickerState = rememberTimePickerState(
        initialHour = date.hour,
        initialMinute = date.minute,
        is24Hour = true
    )

    // rememberSaveable keeps an open dialog open across configuration changes such as rotation.
    var showDateDialog by rememberSaveable {
        mutableStateOf(false)
    }

    var showTimeDialog by rememberSaveable {
        mutableStateOf(false)
    }

    if (showDateDialog) {
        // Worked example in UTC+2: for local 00:30 on the 5th, date is 22:30 UTC on the 4th.
        // Adding the 2-hour offset gives 00:30 UTC on the 5th, so the picker highlights the 5th.
        // On Confirm the picker returns 00:00 UTC on the 5th, and subtracting 2 hours gives 22:00
        // UTC on the 4th, which is local midnight of the 5th. With no selection, the unchanged
        // date is reported. Cancel or an outside tap only closes the dialog.
        DatePickerDialog(
            onDismissRequest = {
                showDateDialog = false
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        showDateDialog = false
                        onDateChange(datePickerState.selectedDateMillis?.let { it - TimeZone.getDefault().getOffset(it) } ?: date)
                    }
                ) {
                    Text(
                        text = "Confirm",
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        showDateDialog = false
                    }
                ) {
                    Text(
                        text = "Cancel",
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        ) {
            DatePicker(
                state = datePickerState
            )
        }
    }

    if (showTimeDialog) {
        // DatePickerDialog serves as the confirm/cancel container for the TimePicker. Confirm
        // reports the picker's hour and minute, while Cancel and outside taps only close the
        // dialog.
        DatePickerDialog(
            onDismissRequest = {
                showTimeDialog = false
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        showTimeDialog = false
                        onTimeChange(timePickerState.hour, timePickerState.minute)
                    }
                ) {
                    Text(
                        text = "Confirm",
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        showTimeDialog = false
                    }
                ) {
                    Text(
                        text = "Cancel",
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                contentAlignment = Alignment.Center
            ) {
                TimePicker(
                    state = timePickerState,
                    layoutType = TimePickerLayoutType.Vertical
                )
            }
        }
    }

    // The weighted title fills the free width and pushes the date and time chips to the end of the
    // row.
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyMedium
        )
        // Tapping the date chip only sets the flag; the dialog appears on the next recomposition
        // through the showDateDialog check above.
        Text(
            modifier = Modifier
                .clip(RoundedCornerShape(24.dp))
                .background(MaterialTheme.colorScheme.surface)
                .clickable {
                    showDateDialog = true
                }
                .padding(horizontal = 15.dp, vertical = 6.dp),
            text = date.toDate(),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium
        )
        Text(
            modifier = Modifier
                .padding(start = 12.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(MaterialTheme.colorScheme.surface)
                .clickable {
                    showTimeDialog = true
                }
                .padding(horizontal = 15.dp, vertical = 6.dp),
            text = date.toTime(),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium
        )
    }
}
