/*
 * Provides two composable lambdas that take a RowScope and each draw one header label: a
 * subscriptions label and a restore-purchase label. The two share the same padding, weight, colour
 * and typography and differ only in their string resource. Because the scope is an explicit
 * parameter, a caller must invoke them inside a Row and pass that Row's scope. @JvmField exposes
 * each lambda as a plain field.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.purchase

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R

object PurchaseHeaderMenuItems {

    @JvmField
    val subscriptionsText = @Composable { rowScope: RowScope ->
        Text(
            text = stringResource(id = R.string.purchase_subscriptions),
            modifier = with(rowScope) {
                // weight is only reachable through RowScope. weight(1f) makes the label take the
                // row's leftover width, shared equally with any other weight-1 children.
                Modifier
                    .padding(horizontal = 18.dp)
                    .weight(weight = 1f)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
    }

    @JvmField
    val restorePurchaseText = @Composable { rowScope: RowScope ->
        Text(
            text = stringResource(id = R.string.purchase_restore_purchase),
            modifier = with(rowScope) {
                // Same modifier and style as subscriptionsText, so the two labels size and look
                // alike in a row.
                Modifier
                    .padding(horizontal = 18.dp)
                    .weight(weight = 1f)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
