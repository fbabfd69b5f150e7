/*
 * Shows the saved scan history as a date-grouped list, an empty-state hint when there are no
 * groups, and a banner ad for users who are not pro. All state comes from a Hilt-provided
 * HistoryViewModel. groupedMap supplies the dated sections, while editMode and selectedList drive
 * the header controls and each row's selection mark. The header and rows only call back into the
 * view model, and the screen redraws from its state. A row's click callback opens the result route
 * for that code's id.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.history

import android.app.Activity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.create.CreateHistoryStickyHeader
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget.BannerAds

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HistoryPage(navController: NavController) {
    val viewModel: HistoryViewModel = hiltViewModel()
    val context = LocalContext.current
    // The activity is used only to work out the banner ad size further down.
    val activity = context as Activity
    // The LaunchedEffect is keyed on Unit, so init runs once while this branch stays in
    // composition. The inited check skips it when the view model was already set up on an earlier
    // visit to the screen.
    if (!viewModel.inited) {
        LaunchedEffect(Unit) {
            viewModel.init()
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HistoryHeader(
            isEditMode = viewModel.editMode,
            isNoneSelected = viewModel.selectedList.isEmpty(),
            isAllSelected = viewModel.selectedList.size == viewModel.groupedMap.values.flatten().size,
            onEnterEditMode = { viewModel.enterEditMode() },
            onExitEditMode = { viewModel.exitEditMode() },
            onSelectAll = { isAll -> if (isAll) viewModel.selectAll() else viewModel.clearSelectedList() },
            onDelete = { viewModel.deleteSelectedList() }
        )
        // An empty map shows the hint instead of the list. weight(1f) makes either branch fill the
        // space between the header and the ad.
        if (viewModel.groupedMap.isEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(
                        id = R.drawable.img_empty_hint,
                    ),
                    contentDescription = "cover",
                    modifier = Modifier.size(132.dp)
                )
                Text(
                    text = stringResource(id = R.string.history_empty_hint),
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        } else {
            LazyColumn(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .weight(1f),
                contentPadding = PaddingValues(horizontal = 24.dp, vertical = 0.dp)
            ) {
                // Each date group emits one sticky header followed by its codes, so the date stays
                // pinned while its group scrolls.
                viewModel.groupedMap.forEach { (date, codes) ->
                    stickyHeader {
                        CreateHistoryStickyHeader(date)
                    }
                    items(items = codes) { item ->
                        HistoryItem(
                            scannedQRCode = item,
                            editMode = viewModel.editMode,
                            selected = viewModel.selectedList.contains(item),
                            onClick = { navController.navigate("result?id=%d".format(item.id)) },
                            onSelect = { isSelected ->
                                if (isSelected) {
                                    viewModel.addToSelectedList(item)
                                } else {
                                    viewModel.removeFromSelectedList(item)
                                }
                            }
                        )
                    }
                }
            }
        }
        // The banner appears only when the billing status is not pro and an ad id is present.
        // zIndex(12f) draws it above its siblings in this column.
        if (!viewModel.billingStatus.isPro() && viewModel.adsId.isNotEmpty()) {
            BannerAds(
                modifier = Modifier
                    .fillMaxWidth()
                    .zIndex(12f),
                adsId = viewModel.adsId,
                adSize = viewModel.getBannerAdSize(activity)
            )
        }
    }
}
