/*
 * Provides a Compose form for editing a calendar event. It keeps the summary, location, organizer,
 * description and start and end times in remembered local state. On every edit it rebuilds the
 * whole event, sends it through onChange as an encoded CalendarEvent, and sends a label-to-value
 * map from getDetailText through onDetailChange. Only summary edits also report onBriefChange and
 * onValidChange. Nothing is reported until the user makes a first edit.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.content

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.extend.CalendarEvent
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.toISO8601
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.toReadableDate
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.EditItem
import kotlin.time.Duration.Companion.hours

@Composable
fun EditEventSection(
    modifier: Modifier = Modifier,
    onChange: (String) -> Unit,
    onBriefChange: (String) -> Unit,
    onDetailChange: (Map<String, String>) -> Unit,
    onValidChange: (Boolean) -> Unit
) {
    // The context is read here during composition because it is a composition local. The edit
    // lambdas use it later to look up the labels in getDetailText.
    val context = LocalContext.current

    // The text fields start empty. remember keeps these values across recompositions, but not
    // across configuration changes.
    val summary = remember { mutableStateOf("") }
    val location = remember { mutableStateOf("") }
    val organizer = remember { mutableStateOf("") }
    val description = remember { mutableStateOf("") }

    // Event defaults to starting now and lasting one hour
    val startTime = remember { mutableLongStateOf(System.currentTimeMillis()) }
    // The end time is the current time plus 3,600,000 ms, which is one hour.
    val endTime = remember { mutableLongStateOf(System.currentTimeMillis() + 1.hours.inWholeMilliseconds) }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //Summary
        EditItem(
            Modifier.fillMaxWidth(),
            stringResource(R.string.result_event_summary),
            true,
            minLines = 1,
            value = summary.value
        ) { newVal ->
            summary.value = newVal
            // Arguments go in the order location, organizer, start, end, summary, description.
            // Each one is read from state after the new summary has been stored, so the encoded
            // event includes this keystroke.
            onChange(
                CalendarEvent(location.value, organizer.value, startTime.longValue.toISO8601(), endTime.longValue.toISO8601(), summary.value, description.value).encode()
            )
            onBriefChange(newVal)
            onDetailChange(getDetailText(context, summary.value, description.value, location.value, organizer.value, startTime.longValue, endTime.longValue))
            // The form counts as valid only when the summary is non-empty. The other fields never
            // call onValidChange, so they do not affect validity.
            onValidChange(newVal.isNotEmpty())
        }

        //Time
        val onStartChange: (value: Long) -> Unit = remember(startTime, endTime, onChange, onDetailChange, summary, location, organizer, description) {
            { value ->
                startTime.longValue = value
                // The comparison is strict, so an equal start and end is allowed. For example,
                // moving the start to 15:00 while the end is 14:00 pushes the end to 16:00.
                if (endTime.longValue < startTime.longValue) {
                    endTime.longValue = startTime.longValue + 1.hours.inWholeMilliseconds
                }
                onChange(
                    CalendarEvent(location.value, organizer.value, startTime.longValue.toISO8601(), endTime.longValue.toISO8601(), summary.value, description.value).encode()
                )
                // Both outputs are rebuilt from the adjusted times, so a shifted end time is
                // included in what the parent receives.
                onDetailChange(getDetailText(context, summary.value, description.value, location.value, organizer.value, startTime.longValue, endTime.longValue))
            }
        }

        // This callback mirrors onStartChange. The end edit wins, and the start time is moved
        // instead.
        val onEndChange: (value: Long) -> Unit = remember(endTime, startTime, onChange, onDetailChange, summary, location, organizer, description) {
            { value ->
                endTime.longValue = value
                if (endTime.longValue < startTime.longValue) {
                    // For example, setting the end to 09:00 while the start is 10:00 moves the
                    // start back to 08:00.
                    startTime.longValue = endTime.longValue - 1.hours.inWholeMilliseconds
                }
                onChange(
                    CalendarEvent(location.value, organizer.value, startTime.longValue.toISO8601(), endTime.longValue.toISO8601(), summary.value, description.value).encode()
                )
                onDetailChange(getDetailText(context, summary.value, description.value, location.value, organizer.value, startTime.longValue, endTime.longValue))
            }
        }
        // The time picker receives plain values, so it redraws whenever either time state changes,
        // including the automatic adjustments above.
        EditEventTimeItem(
            modifier = Modifier.padding(top = 18.dp).fillMaxWidth(),
            startTime = startTime.longValue,
            endTime = endTime.longValue,
            onStartTimeChange = onStartChange,
            onEndTimeChange = onEndChange
        )

        //Location
        EditItem(
            Modifier.padding(top = 18.dp).fillMaxWidth(),
            stringResource(R.string.result_event_location),
            false,
            minLines = 1,
            value = location.value
        ) { newValue ->
            location.value = newValue
            // A location edit re-encodes the whole event. It does not call onBriefChange or
            // onValidChange.
            onChange(
                CalendarEvent(location.value, organizer.value, startTime.longValue.toISO8601(), endTime.longValue.toISO8601(), summary.value, description.value).encode()
            )
            onDetailChange(getDetailText(context, summary.value, description.value, location.value, organizer.value, startTime.longValue, endTime.longValue))
        }

        //Organizer
        EditItem(
            Modifier.padding(top = 18.dp).fillMaxWidth(),
            stringResource(R.string.result_event_organizer),
            false,
            minLines = 1,
            value = organizer.value
        ) { newValue ->
            organizer.value = newValue
            // Organizer edits follow the same path as location edits: they re-encode the event and
            // refresh the detail map.
            onChange(
                CalendarEvent(location.value, organizer.value, startTime.longValue.toISO8601(), endTime.longValue.toISO8601(), summary.value, description.value).encode()
            )
            onDetailChange(getDetailText(context, summary.value, description.value, location.value, organizer.value, startTime.longValue, endTime.longValue))
        }

        //Description
        EditItem(
            Modifier.padding(top = 18.dp).fillMaxWidth(),
            stringResource(R.string.result_event_description),
            false,
            minLines = 1,
            value = description.value
        ) { newValue ->
            description.value = newValue
            // Description edits also rebuild both outputs from the full current state.
            onChange(
                CalendarEvent(location.value, organizer.value, startTime.longValue.toISO8601(), endTime.longValue.toISO8601(), summary.value, description.value).encode()
            )
            onDetailChange(getDetailText(context, summary.value, description.value, location.value, organizer.value, startTime.longValue, endTime.longValue))
        }
    }
}

/**
 * The keys are the same localized string resources used as field titles. LinkedHashMap keeps
 * insertion order, so entries appear as summary, description, location, organizer, start, end.
 */
private fun getDetailText(context: Context, summary: String, description: String, location: String, organizer: String, startTime: Long, endTime: Long): Map<String, String> {
    return LinkedHashMap<String, String>().apply {
        // Empty text fields are left out. With only a summary entered, the map holds three
        // entries: summary, start and end.
        if(summary.isNotEmpty()) put(context.getString(R.string.result_event_summary), summary)
        if(description.isNotEmpty()) put(context.getString(R.string.result_event_description), description)
        if(location.isNotEmpty()) put(context.getString(R.string.result_event_location), location)
        if(organizer.isNotEmpty()) put(context.getString(R.string.result_event_organizer), organizer)
        // Start and end are always included, formatted with toReadableDate, even when every text
        // field is empty.
        put(context.getString(R.string.result_event_start_time), startTime.toReadableDate())
        put(context.getString(R.string.result_event_end_time), endTime.toReadableDate())
    }
}
