/*
 * Shows a purchase screen in Compose that reads billing state from a Hilt-provided
 * PurchaseViewModel and sends user actions back to it. On first composition it calls the view
 * model's init. It then lays out a header, a scrolling body with an image, a hint and a bonus
 * section, and a footer. A spinner stands in for the footer until all four product details are
 * non-null. Purchase, manage-subscription and restore calls each receive the current Activity.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.purchase

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R

@Composable
fun PurchaseScreen(navController: NavController) {
    // The cast throws ClassCastException if the composition's context is not an Activity, and the
    // billing calls below all need that Activity.
    val activity = LocalContext.current as Activity
    val viewModel = hiltViewModel<PurchaseViewModel>()

    // Keyed on Unit, so init runs once when the screen enters composition and not on each
    // recomposition; it runs again only if the screen leaves and re-enters composition.
    LaunchedEffect(Unit) {
        viewModel.init()
    }
    // The two backgrounds stack: the opaque theme background is drawn first, then
    // secondaryContainer at half alpha over it, giving a tinted surface.
    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .background(MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.5f))
    ) {
        // The lambdas are positional, in this order: back pops the navigation stack, then manage
        // subscription, then restore purchase.
        PurchaseHeader(
            { navController.popBackStack() },
            { viewModel.manageSubscription(activity) },
            { viewModel.restorePurchase(activity) },
        )

        // weight(1f) gives this scrolling body all the height left after the header and the footer
        // or spinner, so the bottom section stays in place while the body scrolls.
        Column(
            Modifier
                .padding(top = 20.dp)
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            Image(
                painter = painterResource(R.drawable.img_premium_large),
                contentDescription = "cover",
                modifier = Modifier
                    .padding(top = 40.dp)
                    .size(200.dp, 86.dp)
                    .align(Alignment.CenterHorizontally)
            )

            PurchaseHint(
                modifier = Modifier
                    .padding(top = 36.dp)
                    .align(Alignment.CenterHorizontally),
                freeTrialEnable = viewModel.freeTrialEnabled,
                billingStatus = viewModel.billingStatus
            )

            PurchaseBonus(
                modifier = Modifier.padding(start = 42.dp, top = 60.dp, end = 42.dp),
                freeTrialEnable = viewModel.freeTrialEnabled,
                trialProduct = viewModel.trailProductDetails,
                billingStatus = viewModel.billingStatus
            )

            Spacer(modifier = Modifier.height(100.dp))
        }

        // The footer needs every plan, so if any of the four details is still null, for example
        // yearly loaded but trial not, a 200 dp spinner shows instead.
        if (
            viewModel.trailProductDetails == null ||
            viewModel.monthlyProductDetail == null ||
            viewModel.yearlyProductDetail == null ||
            viewModel.lifelongProductDetail == null
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp), contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(48.dp),
                    color = MaterialTheme.colorScheme.primary,
                    strokeWidth = 2.dp,
                    strokeCap = StrokeCap.Round
                )
            }
        } else {
            // The !! assertions hold because the check above tested each value for null in this
            // same composition. onContinue buys the trial product, while onUpgrade buys whichever
            // product the footer passes in.
            PurchaseFooter(
                freeTrialEnable = viewModel.freeTrialEnabled,
                monthlyProduct = viewModel.monthlyProductDetail!!,
                yearlyProduct = viewModel.yearlyProductDetail!!,
                lifelongProduct = viewModel.lifelongProductDetail!!,
                billingStatus = viewModel.billingStatus,
                onContinue = { viewModel.purchase(activity, viewModel.trailProductDetails!!) },
                onUpgrade = { viewModel.purchase(activity, it) },
            )
        }
    }
}
