/*
 * Renders a full-width column of benefit rows for the purchase screen. It always shows three fixed
 * rows and adds a fourth free-trial row only when the trial flag is on and the billing status is
 * not pro. Each row is drawn by the private PurchaseBonusItem. Every row after the first gets 12dp
 * top padding to space it from the row above.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.purchase

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.android.billingclient.api.ProductDetails
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.billing.BillingStatus
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.price

@Composable
fun PurchaseBonus(
    modifier: Modifier = Modifier,
    freeTrialEnable: Boolean,
    trialProduct: ProductDetails?,
    billingStatus: BillingStatus
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        PurchaseBonusItem(
            title = stringResource(id = R.string.purchase_bonus_hint_1)
        )

        PurchaseBonusItem(
            modifier = Modifier.padding(top = 12.dp),
            title = stringResource(id = R.string.purchase_bonus_hint_2)
        )

        PurchaseBonusItem(
            modifier = Modifier.padding(top = 12.dp),
            title = stringResource(id = R.string.purchase_bonus_hint_3)
        )

        // Both conditions must hold, so a pro user never sees the trial row, even when
        // freeTrialEnable is true.
        if (freeTrialEnable && !billingStatus.isPro()) {
            // The safe call makes price null whenever trialProduct is null, which leads to the
            // fallback branch below.
            val price = trialProduct?.price()
            // Both branches format the same string resource and differ only in the argument. The
            // placeholder in purchase_bonus_hint_free_trail receives either "--" or the product's
            // price.
            val desc = if (price == null) {
                String.format(
                    stringResource(id = R.string.purchase_bonus_hint_free_trail),
                    "--"
                )
            } else {
                String.format(
                    stringResource(id = R.string.purchase_bonus_hint_free_trail),
                    price
                )
            }

            PurchaseBonusItem(
                modifier = Modifier.padding(top = 12.dp),
                title = desc
            )
        }
    }
}

/**
 * Lays out a single benefit row: a 24dp heart icon followed by the text. The caller's modifier
 * goes on the Row, which also makes the row fill the available width.
 */
@Composable
private fun PurchaseBonusItem(
    modifier: Modifier = Modifier,
    title: String
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_heart),
            contentDescription = "heart",
            modifier = Modifier
                .size(24.dp)
        )

        // The 16dp start padding is the only gap between the icon and the text, and the Row
        // centres both vertically.
        Text(
            text = title,
            modifier = Modifier
                .padding(start = 16.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
