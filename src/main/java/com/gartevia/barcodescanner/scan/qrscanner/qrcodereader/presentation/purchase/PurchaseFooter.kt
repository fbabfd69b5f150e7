/*
 * Renders the bottom area of the purchase screen, choosing one of three layouts from the user's
 * billing state and the free-trial flag. PurchaseFooter only branches. FreeTrialFooter shows a
 * single continue button. UpgradeFooter keeps the selected plan index in local Compose state and
 * draws a PriceItem card for each offered plan above an upgrade button. The chosen ProductDetails
 * leaves through onUpgrade and the trial path through onContinue, so the callers carry out any
 * purchase.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.purchase

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.android.billingclient.api.ProductDetails
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.billing.BillingStatus
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.price

/**
 * billingStatus is checked before freeTrialEnable, so the trial flag only matters for users who
 * are not already pro. All three ProductDetails must be passed even when the chosen branch never
 * reads them.
 */
@Composable
fun PurchaseFooter(
    freeTrialEnable: Boolean,
    monthlyProduct: ProductDetails,
    yearlyProduct: ProductDetails,
    lifelongProduct: ProductDetails,
    billingStatus: BillingStatus,
    onContinue: () -> Unit,
    onUpgrade: (ProductDetails) -> Unit,
) {
    if (billingStatus.isPro()) {
        // Trial and lifelong users get only a 30dp spacer, so the footer keeps some height but
        // offers no action. Only monthly and yearly subscribers reach the upgrade cards from this
        // branch.
        if (billingStatus.isTrial() || billingStatus.isProLifelong()) {
            // 试用或者终身版没有任何按钮了
            Spacer(modifier = Modifier.height(30.dp))
        } else {
            // 只能升级其他订阅
            UpgradeFooter(
                monthlyProduct, yearlyProduct, lifelongProduct, billingStatus, onUpgrade
            )
        }
    } else {
        // Non-pro users with the flag set see only the continue button and no plan cards.
        if (freeTrialEnable) {
            FreeTrialFooter(onContinue)
        } else {
            // For a non-pro user neither isProMonthly nor isProYearly is true, so all three cards
            // are shown.
            UpgradeFooter(
                monthlyProduct, yearlyProduct, lifelongProduct, billingStatus, onUpgrade
            )
        }
    }
}

/**
 * A full-width 64dp button inset 30dp on every side. Tapping it only calls onContinue.
 */
@Composable
private fun FreeTrialFooter(onContinue: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(30.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // clip comes before background and clickable, so both the fill and the press ripple follow
        // the rounded shape. The 32dp corner is half the 64dp height, which gives pill-shaped
        // ends.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .clip(RoundedCornerShape(32.dp))
            .background(Color(0xFF2D67F8))
            .clickable { onContinue() },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.purchase_continue),
                modifier = Modifier.align(alignment = Alignment.Center),
                color = Color.White,
                style = MaterialTheme.typography.titleLarge.copy(fontSize = 20.sp),
            )
        }
    }
}

/**
 * Index 0 is monthly, 1 is yearly and 2 is lifelong. The cards' selected flags, their onSelect
 * lambdas and the when in the button must all agree on this mapping.
 */
@Composable
private fun UpgradeFooter(
    monthlyProduct: ProductDetails,
    yearlyProduct: ProductDetails,
    lifelongProduct: ProductDetails,
    billingStatus: BillingStatus,
    onUpgrade: (ProductDetails) -> Unit,
) {
    // The starting index skips the plan the user already holds. A yearly subscriber starts on 2
    // (lifelong), a monthly subscriber on 1 (yearly) and anyone else on 0 (monthly). remember has
    // no key, so the value is chosen on first composition and is not reset if billingStatus later
    // changes while this stays composed.
    var selectIndex by remember {
        mutableIntStateOf(
            if (billingStatus.isProYearly()) {
                2
            } else if (billingStatus.isProMonthly()) {
                1
            } else {
                0
            }
        )
    }
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        // Card width scales with the measured width of this box. The three cards plus 72dp of
        // spacers can therefore be wider than the screen, which is why the row below scrolls.
        val itemWidth = this.maxWidth * 0.37378642f

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 24dp spacers at both ends keep the first and last cards away from the screen
            // edges while scrolling.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                Spacer(modifier = Modifier.width(24.dp))
                // A monthly subscriber gets no monthly card and no trailing 12dp gap, so index 0
                // cannot be selected by tapping.
                if (!billingStatus.isProMonthly()) {
                    PriceItem(
                        modifier = Modifier
                            .width(itemWidth)
                            .height(148.dp),
                        selected = selectIndex == 0,
                        price = monthlyProduct.price(),
                        title = stringResource(R.string.purchase_monthly),
                        des = stringResource(R.string.purchase_sub_hint),
                        onSelect = { selectIndex = 0 }
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                }

                // The yearly card is hidden the same way. A yearly subscriber sees only monthly
                // and lifelong, with lifelong preselected.
                if (!billingStatus.isProYearly()) {
                    PriceItem(
                        modifier = Modifier
                            .width(itemWidth)
                            .height(148.dp),
                        selected = selectIndex == 1,
                        price = yearlyProduct.price(),
                        title = stringResource(R.string.purchase_yearly),
                        des = stringResource(R.string.purchase_sub_hint),
                        onSelect = { selectIndex = 1 }
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                }

                // The lifelong card is always shown, because lifelong users never reach this
                // footer.
                PriceItem(
                    modifier = Modifier
                        .width(itemWidth)
                        .height(148.dp),
                    selected = selectIndex == 2,
                    price = lifelongProduct.price(),
                    title = stringResource(R.string.purchase_lifelong),
                    des = stringResource(R.string.purchase_lifelong_hint),
                    onSelect = { selectIndex = 2 }
                )
                Spacer(modifier = Modifier.width(24.dp))
            }

            // Padding is applied twice: first 14dp on top, then 30dp on every side. That places
            // the button 44dp below the cards.
            Box(
                modifier = Modifier
                    .padding(top = 14.dp)
                    .fillMaxWidth()
                    .padding(30.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .clip(RoundedCornerShape(32.dp))
                    .background(Color(0xFF2D67F8))
                    .clickable {
                        // Any index other than 0 or 1 falls to else and sends the lifelong
                        // product.
                        onUpgrade(
                            when (selectIndex) {
                                0 -> {monthlyProduct}
                                1 -> {yearlyProduct}
                                else -> {lifelongProduct}
                            }
                        )
                    },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(R.string.purchase_upgrade),
                        modifier = Modifier.align(alignment = Alignment.Center),
                        color = Color.White,
                        style = MaterialTheme.typography.titleLarge.copy(fontSize = 20.sp),
                    )
                }
            }
        }
    }

}

/**
 * A selectable plan card that stacks title, description and price in a centred column. Being
 * selected changes only its colours, never its layout.
 */
@Composable
private fun PriceItem(
    modifier: Modifier = Modifier,
    selected: Boolean,
    price: String,
    title: String,
    des: String,
    onSelect: () -> Unit,
) {
    val bg = if (selected)
        MaterialTheme.colorScheme.secondaryContainer
    else
        MaterialTheme.colorScheme.surface

    // An unselected card still draws a 1dp border, only in Transparent, so the card's size and
    // content position do not shift when the selection moves.
    val border = if (selected)
        Color(0xFF2D67F8)
    else
        Color.Transparent

    // clip comes before background, border and clickable, so the fill, outline and ripple all
    // follow the 30dp corners. A tap calls onSelect, which in UpgradeFooter only updates
    // selectIndex and starts no purchase.
    Column(
        modifier = modifier
            .height(148.dp)
            .clip(RoundedCornerShape(30.dp))
            .background(bg)
            .border(1.dp, border, RoundedCornerShape(30.dp))
            .clickable(onClick = onSelect),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // 标题
        Text(
            text = title,
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyLarge,
        )

        // 描述
        Text(
            text = des,
            modifier = Modifier.padding(top = 8.dp),
            color = MaterialTheme.colorScheme.outline,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
        )

        // 价格
        Text(
            text = price,
            modifier = Modifier.padding(top = 12.dp),
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
