package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R

// Button labels shared by the date and time picker dialogs of the event time editor.
object EditEventTimeButtonLabels {

    /**
     * Held in an object, so each lambda is created once and reused on every recomposition;
     * timeConfirmLabel and timeDismissLabel repeat these same two labels.
     */
    internal val dateConfirmLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.edit_ok))
    }

    /**
     * The RowScope receiver matches the content slot of Material3 buttons.
     */
    internal val dateDismissLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.edit_cancel))
    }

    internal val timeConfirmLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.edit_ok))
    }

    internal val timeDismissLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.edit_cancel))
    }
}
