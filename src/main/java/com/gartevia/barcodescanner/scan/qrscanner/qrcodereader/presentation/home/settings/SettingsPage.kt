/*
 * Draws the settings screen from state held in a SettingsViewModel obtained through Hilt, and
 * routes user actions back to that view model or to the navigation controller. On first
 * composition it asks the view model to initialise itself. It then lays out a fixed header, a
 * premium card for non-pro users, a General group of three switches plus an optional tile row, and
 * an Others group of link rows. Each switch reads its checked state from a view-model property and
 * writes changes through the matching update method, so the page keeps no toggle state of its own.
 * Rows whose actions take a Context receive the composition's local context.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.settings

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R

/**
 * The NavController's graph must contain a route named "purchase", because both the header and the
 * premium card navigate to it by that exact string.
 */
@Composable
fun SettingsPage(
    navController: NavController
) {
    // hiltViewModel scopes the view model to the nearest ViewModelStoreOwner, usually the
    // navigation back-stack entry, so it survives recomposition and configuration changes while
    // this destination stays on the stack.
    val viewModel = hiltViewModel<SettingsViewModel>()
    // Read once per composition and handed to the share, rate, feedback, privacy and tile actions,
    // which each take a Context parameter.
    val context = LocalContext.current

    // While inited is false, LaunchedEffect keyed on Unit launches init once and does not relaunch
    // on recomposition, because the key never changes. Once inited reads true, the effect leaves
    // composition and its coroutine is cancelled if it is still running.
    if (!viewModel.inited) {
        LaunchedEffect(Unit) {
            viewModel.init()
        }
    }

    // The outer column paints the full-screen background and holds the header outside the
    // scrolling area, so the header stays in place while the content below scrolls.
    Column(
        modifier = Modifier.fillMaxSize().background(color = MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // isPro() is read during composition, so the header reflects a billing change only if
        // billingStatus is backed by observable Compose state.
        SettingsHeader(viewModel.billingStatus.isPro()) {
            navController.navigate("purchase")
        }

        // Only this inner column scrolls. Padding is applied before fillMaxSize and
        // verticalScroll, so the 24dp inset sits outside the scrollable region. There is no bottom
        // padding here because the last group adds its own.
        Column(
            modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp).fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // For pro users the card is omitted, and the General title's own 36dp top padding
            // becomes the first gap under the header.
            if (!viewModel.billingStatus.isPro()) {
                SettingsPremiumCard(
                    modifier = Modifier.padding(top = 12.dp),
                    viewModel.freeTrailEnabled
                ) {
                    navController.navigate("purchase")
                }
            }

            // Section title, indented 6dp so it lines up inside the rounded group below rather
            // than with the group's outer edge.
            Text(
                text = stringResource(id = R.string.settings_general),
                modifier = Modifier.padding(top = 36.dp, start = 6.dp)
                    ,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleSmall
            )

            // clip comes before background, so the background is drawn inside the 30dp rounded
            // shape. Swapping the two would paint square corners behind the rounded clip.
            Column(
                modifier = Modifier.padding(top = 12.dp).fillMaxWidth()
                    .clip(RoundedCornerShape(30.dp))
                    .background(color = MaterialTheme.colorScheme.surfaceContainerLow),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Both the row tap and the switch go through updateVibrateEnable, so the view
                // model is the only writer. The row passes the negation of the current value,
                // while the switch passes its new checked value directly. For example, with
                // vibrateEnable true, a row tap calls updateVibrateEnable(false).
                SettingsItem(
                    icon = R.drawable.ic_settings_vibrate,
                    title = stringResource(id = R.string.settings_vibrate_title),
                    subtitle = stringResource(id = R.string.settings_vibrate_summary),
                    onClick = {
                        viewModel.updateVibrateEnable(!viewModel.vibrateEnable)
                    },
                    trailing = {
                        Switch(
                            checked = viewModel.vibrateEnable,
                            onCheckedChange = {
                                viewModel.updateVibrateEnable(it)
                            },
                            modifier = Modifier.scale(0.7f)
                        )
                    }
                )

                // Row divider, inset 66dp at the start and 24dp at the end. This same spacer is
                // repeated between each adjacent pair of rows in both groups.
                Spacer(
                    modifier = Modifier.padding(start = 66.dp, end = 24.dp)
                        .height(1.dp).fillMaxWidth()
                        .background(color = MaterialTheme.colorScheme.surfaceVariant)
                )

                // Same toggle pattern as the vibrate row, reading and writing beepEnable.
                SettingsItem(
                    icon = R.drawable.ic_settings_beep,
                    title = stringResource(id = R.string.settings_beep_title),
                    subtitle = stringResource(id = R.string.settings_beep_summary),
                    onClick = {
                        viewModel.updateBeepEnable(!viewModel.beepEnable)
                    },
                    trailing = {
                        Switch(
                            checked = viewModel.beepEnable,
                            onCheckedChange = {
                                viewModel.updateBeepEnable(it)
                            },
                            modifier = Modifier.scale(0.7f)
                        )
                    }
                )

                Spacer(
                    modifier = Modifier.padding(start = 66.dp, end = 24.dp)
                        .height(1.dp).fillMaxWidth()
                        .background(color = MaterialTheme.colorScheme.surfaceVariant)
                )

                // Omitting subtitle here relies on SettingsItem declaring a default for that
                // parameter.
                SettingsItem(
                    icon = R.drawable.ic_settings_auto_open,
                    title = stringResource(id = R.string.settings_auto_open),
                    onClick = {
                        viewModel.updateAutoOpenEnable(!viewModel.autoOpenEnable)
                    },
                    trailing = {
                        Switch(
                            checked = viewModel.autoOpenEnable,
                            onCheckedChange = {
                                viewModel.updateAutoOpenEnable(it)
                            },
                            modifier = Modifier.scale(0.7f)
                        )
                    }
                )

                // Quick settings tiles can only be requested from the app on API 33+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // This divider sits inside the version check together with the tile row. On
                    // older releases the group therefore ends at the auto-open row with no
                    // trailing divider.
                    Spacer(
                        modifier = Modifier.padding(start = 66.dp, end = 24.dp)
                            .height(1.dp).fillMaxWidth()
                            .background(color = MaterialTheme.colorScheme.surfaceVariant)
                    )

                    // The trailing arrow has a null content description, so accessibility services
                    // announce only the row title.
                    SettingsItem(
                        icon = R.drawable.ic_tile,
                        title = stringResource(id = R.string.settings_add_tile),
                        onClick = {
                            viewModel.addTile(context)
                        },
                        trailing = {
                            Icon(
                                imageVector = Icons.Default.KeyboardArrowRight,
                                contentDescription = null
                            )
                        }
                    )
                }
            }

            // Second section title, using the same spacing and style as the General title so both
            // groups line up.
            Text(
                text = stringResource(id = R.string.settings_others),
                modifier = Modifier.padding(top = 36.dp, start = 6.dp)
                    ,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleSmall
            )

            // The 24dp bottom padding is the only bottom inset in the scrolling column. It keeps
            // the last rounded group off the screen edge when scrolled to the end.
            Column(
                modifier = Modifier.padding(top = 12.dp, bottom = 24.dp).fillMaxWidth()
                    .clip(RoundedCornerShape(30.dp))
                    .background(color = MaterialTheme.colorScheme.surfaceContainerLow),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // No trailing argument is passed, so these link rows rely on a default trailing
                // slot in SettingsItem.
                SettingsItem(
                    icon = R.drawable.ic_settings_share,
                    title = stringResource(id = R.string.settings_share),
                    onClick = {
                        viewModel.share(context)
                    }
                )

                Spacer(
                    modifier = Modifier.padding(start = 66.dp, end = 24.dp)
                        .height(1.dp).fillMaxWidth()
                        .background(color = MaterialTheme.colorScheme.surfaceVariant)
                )

                SettingsItem(
                    icon = R.drawable.ic_settings_rate_us,
                    title = stringResource(id = R.string.settings_rate_us),
                    onClick = {
                        viewModel.rateUs(context)
                    }
                )

                Spacer(
                    modifier = Modifier.padding(start = 66.dp, end = 24.dp)
                        .height(1.dp).fillMaxWidth()
                        .background(color = MaterialTheme.colorScheme.surfaceVariant)
                )

                SettingsItem(
                    icon = R.drawable.ic_settings_feedback,
                    title = stringResource(id = R.string.settings_feedback),
                    onClick = {
                        viewModel.feedback(context)
                    }
                )

                Spacer(
                    modifier = Modifier.padding(start = 66.dp, end = 24.dp)
                        .height(1.dp).fillMaxWidth()
                        .background(color = MaterialTheme.colorScheme.surfaceVariant)
                )

                SettingsItem(
                    icon = R.drawable.ic_settings_privacy,
                    title = stringResource(id = R.string.settings_privacy),
                    onClick = {
                        viewModel.privacyPolicy(context)
                    }
                )

                Spacer(
                    modifier = Modifier.padding(start = 66.dp, end = 24.dp)
                        .height(1.dp).fillMaxWidth()
                        .background(color = MaterialTheme.colorScheme.surfaceVariant)
                )

                // The title is a literal string rather than a resource, so it reads the same in
                // every locale and must be edited here directly.
                SettingsItem(
                    icon = R.drawable.ic_settings_version,
                    title = "Ver 1.0.4",
                    onClick = {

                    }
                )
            }

        }

    }
}
