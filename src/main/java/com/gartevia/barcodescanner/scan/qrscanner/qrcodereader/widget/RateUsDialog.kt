/*
 * Draws a bottom-sheet style rating prompt in Compose: a dimmed full-screen backdrop holds a
 * two-page pager that slides up from the bottom. Page 0 shows the app icon, text and a RatingBar,
 * and its Boolean result decides the path. A true result sets a flag and scrolls to page 1, where
 * GreatResult either opens the store listing through rateUs or just closes. A false result closes
 * at once, and page 1 shows OtherResult with four feedback checkboxes whenever the flag is false.
 * Every exit path hides the content, waits 300 ms for the slide-out, then calls onDismissRequest.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.noRippleClickable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hiding only slides the pager out; the backdrop stays on screen until the caller drops this
 * composable in onDismissRequest.
 */
@Composable
fun RateUsDialog(onDismissRequest: () -> Unit) {
    // Two pages: the rating page and the result page. The lambda supplies the page count.
    val pagerState = rememberPagerState { 2 }
    // This scope is tied to the composable and runs both the pager scroll and the timed close, so
    // pending closes are cancelled if the dialog leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Set only on a good rating and never reset, it picks which result page 1 shows.
    val showGreatResult = remember { mutableStateOf(false) }
    // Starts false and is flipped by the effect below after the first composition, so
    // AnimatedVisibility sees a false-to-true change and plays the enter slide. Starting true
    // would show the sheet without animation.
    val visible = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        visible.value = true
    }
    // Taps on the backdrop are swallowed, so controls behind it don't receive them and tapping
    // outside never closes the dialog.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(0.5f))
            .noRippleClickable {
                // 丢弃点击事件
            },
        contentAlignment = Alignment.BottomCenter
    ) {
        // Offsets equal to the content height start and end the pager fully below its resting
        // place, so it rises from and sinks back to the bottom edge.
        AnimatedVisibility(
            visible = visible.value,
            enter = slideInVertically { height -> height },
            exit = slideOutVertically { height -> height }
        ) {
            // The height is fixed at 412 dp and only the top corners are rounded. Pages can also
            // be swiped by hand, so page 1 can appear before any rating is chosen.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(412.dp)
                    .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)),
            ) { page ->
                when (page) {
                    // goodRating is the Boolean that RatingBar hands to Rate.
                    0 -> Rate { goodRating ->
                        if (goodRating) {
                            // The flag is set before the scroll so that page 1 composes
                            // GreatResult, not OtherResult, when it arrives.
                            showGreatResult.value = true
                            coroutineScope.launch {
                                // scrollToPage is a suspend call, which is why it runs in a
                                // coroutine. It jumps to the page without animating the swipe.
                                pagerState.scrollToPage(1)
                            }
                        } else {
                            coroutineScope.launch {
                                // A low rating skips page 1 and closes the dialog directly.
                                visible.value = false
                                // The pause lets the slide-out play. Calling onDismissRequest at
                                // once would let the caller remove the dialog before the exit
                                // animation runs.
                                delay(300)
                                onDismissRequest.invoke()
                            }
                        }
                    }

                    1 -> if (showGreatResult.value) {
                        // The store page opens first, and then the sheet closes in the same
                        // sequence as the other exits.
                        GreatResult(onRateUs = {
                            rateUs(context)
                            coroutineScope.launch {
                                visible.value = false
                                delay(300)
                                onDismissRequest.invoke()
                            }
                        }, onDismiss = {
                            coroutineScope.launch {
                                // The later button closes the sheet without opening the store.
                                visible.value = false
                                delay(300)
                                onDismissRequest.invoke()
                            }
                        })
                    } else {
                        // This page is reached only by swiping to page 1 before any good rating,
                        // since a low rating closes the dialog instead of scrolling.
                        OtherResult(onDismiss = {
                            coroutineScope.launch {
                                visible.value = false
                                delay(300)
                                onDismissRequest.invoke()
                            }
                        })
                    }
                }
            }
        }
    }
}

/**
 * The first page shows the icon, title, a two-part description and a RatingBar whose Boolean
 * choice goes straight to onSelect.
 */
@Composable
private fun Rate(onSelect: (Boolean) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
            .padding(horizontal = 30.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // icon
        Image(
            painter = painterResource(id = R.mipmap.ic_launcher),
            contentDescription = "",
            modifier = Modifier.size(72.dp)
        )
        Text(
            text = stringResource(R.string.rate_us_title),
            modifier = Modifier.padding(top = 33.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge
        )
        // The prefix and postfix sit on separate lines. Only the postfix is bold, and it uses the
        // same outline colour as the surrounding Text.
        val content = buildAnnotatedString {
            append(stringResource(R.string.rate_us_des_prefix))
            append("\n")
            withStyle(SpanStyle(color = MaterialTheme.colorScheme.outline, fontWeight = FontWeight.Bold)) {
                append(stringResource(R.string.rate_us_des_postfix))
            }
        }
        Text(
            text = content,
            modifier = Modifier.padding(top = 21.dp),
            color = MaterialTheme.colorScheme.outline,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        // Padding is the only modifier, and onSelect is passed on unchanged.
        RatingBar(Modifier.padding(top = 42.dp), onSelect)
    }
}

/**
 * The thank-you page: Rate now calls onRateUs, and the later button calls onDismiss.
 */
@Composable
private fun GreatResult(onRateUs: () -> Unit, onDismiss: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
            .padding(horizontal = 30.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.rate_us_thank_you),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge
        )
        Text(
            text = stringResource(R.string.rate_us_recommend),
            modifier = Modifier.padding(top = 24.dp),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodyLarge
        )
        // A full-width pill, 60 dp high with a 30 dp corner radius, so both ends are half circles.
        Box(modifier = Modifier
            .padding(top = 60.dp)
            .height(60.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(30.dp))
            .background(MaterialTheme.colorScheme.primaryContainer)
            .clickable { onRateUs() }, contentAlignment = Alignment.Center) {
            Text(
                text = stringResource(R.string.rate_us_rate_now),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.titleMedium
            )
        }
        // This button only wraps its text's width. Its background alpha is 0, so it reads as a
        // plain text link.
        Box(modifier = Modifier
            .padding(top = 30.dp)
            .height(60.dp)
            .clip(RoundedCornerShape(30.dp))
            .background(MaterialTheme.colorScheme.inverseOnSurface.copy(0f))
            .noRippleClickable { onDismiss() }, contentAlignment = Alignment.Center) {
            Text(
                text = stringResource(R.string.rate_us_later),
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * The feedback page has four separate checkboxes and a submit pill that calls onDismiss.
 */
@Composable
private fun OtherResult(onDismiss: () -> Unit) {
    // Each answer has its own flag, so any combination of the four can be ticked.
    val adsChecked = remember { mutableStateOf(false) }
    val priceChecked = remember { mutableStateOf(false) }
    val functionChecked = remember { mutableStateOf(false) }
    val translationChecked = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
            .padding(horizontal = 30.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.rate_us_feedback_title),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge
        )
        Text(
            text = stringResource(R.string.rate_us_feedback_des),
            modifier = Modifier.padding(top = 21.dp),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(Modifier.height(30.dp))
        // The Boolean from Checkbox is ignored and the handler flips the stored value instead; for
        // example, false becomes true on the first tap.
        Choice(stringResource(R.string.rate_us_feedback_option_ads), adsChecked.value) {
            adsChecked.value = !adsChecked.value
        }
        Spacer(Modifier.height(15.dp))
        Choice(stringResource(R.string.rate_us_feedback_option_price), priceChecked.value) {
            priceChecked.value = !priceChecked.value
        }
        Spacer(Modifier.height(15.dp))
        Choice(stringResource(R.string.rate_us_feedback_option_not_working), functionChecked.value) {
            functionChecked.value = !functionChecked.value
        }
        Spacer(Modifier.height(15.dp))
        Choice(stringResource(R.string.rate_us_feedback_option_translation), translationChecked.value) {
            translationChecked.value = !translationChecked.value
        }
        Box(modifier = Modifier
            .padding(top = 30.dp)
            .height(60.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(30.dp))
            .background(MaterialTheme.colorScheme.primaryContainer)
            .clickable { onDismiss() }, contentAlignment = Alignment.Center) {
            Text(
                text = stringResource(R.string.rate_us_submit),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}

/**
 * One labelled checkbox row. Only the 24 dp box reacts to taps, because the label Text has no
 * click handler.
 */
@Composable
private fun Choice(content: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The box uses an inversePrimary fill when checked and an outlineVariant border when
        // unchecked. The checkmark takes the page background colour, so it looks cut out of the
        // fill.
        Checkbox(
            checked = checked, onCheckedChange = onCheckedChange,
            modifier = Modifier.size(24.dp),
            colors = CheckboxDefaults.colors(
                checkedColor = MaterialTheme.colorScheme.inversePrimary,
                uncheckedColor = MaterialTheme.colorScheme.outlineVariant,
                checkmarkColor = MaterialTheme.colorScheme.surfaceContainerLowest
            )
        )
        Text(
            text = content, modifier = Modifier.padding(start = 12.dp),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * Opens the store details page for this app, keyed by the running package name; for example,
 * package a.b gives the query id=a.b.
 */
private fun rateUs(context: Context) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=${context.packageName}"))
    // resolveActivity returns null when no installed activity handles the VIEW intent.
    // startActivity would then throw ActivityNotFoundException, so a long toast is shown instead.
    if (intent.resolveActivity(context.packageManager) != null) {
        context.startActivity(intent)
    } else {
        Toast.makeText(context, R.string.rate_us_no_browser_hint, Toast.LENGTH_LONG).show()
    }
}
