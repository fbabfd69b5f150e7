/*
 * Builds the create screen: a header above a two-page horizontal pager, with an optional banner ad
 * at the bottom. Page 0 lists code types to generate, and page 1 shows saved codes grouped in a
 * map, or an empty hint when there are none. The pager starts at viewModel.currentIndex and writes
 * each new page back to it, while header tab clicks scroll the pager. Edit mode, selection and
 * deletion all go through the view model, and the header's flags are recomputed from its selected
 * list and grouped map on each recomposition.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.create

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget.BannerAds
import kotlinx.coroutines.launch

@Composable
fun CreatePage(navController: NavController) {
    val viewModel = hiltViewModel<CreateViewModel>()
    // The cast throws if the composable is hosted in a context that is not an Activity; the
    // activity is needed to size the banner.
    val activity = LocalContext.current as Activity
    val scope = rememberCoroutineScope()
    // Starting at the saved index brings back the last shown page; the page count is fixed at 2,
    // matching the two branches of the when below.
    val pagerState = rememberPagerState(
        viewModel.currentIndex,
        pageCount = {
            2
        }
    )
    // derivedStateOf lets readers of the tab index recompose only when currentPage actually
    // changes, not on every scroll offset change.
    val selectedTabIndex by remember { derivedStateOf { pagerState.currentPage } }

    // Keyed on Unit, this runs once each time the page enters composition, and the inited flag
    // stops init from running again on a view model that is already set up.
    LaunchedEffect(Unit) {
        if (!viewModel.inited) {
            viewModel.init()
        }
    }

    // snapshotFlow emits each new currentPage, so both swipes and tab-driven animated scrolls
    // update currentIndex.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect {
            viewModel.currentIndex = it
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        CreateHeader(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 60.dp),
            selectIndex = selectedTabIndex,
            isEditMode = viewModel.editMode,
            isNoneSelected = viewModel.selectedList.isEmpty(),
            isAllSelected = viewModel.selectedList.size == viewModel.groupedMap.values.flatten().size,
            onEnterEditMode = {
                viewModel.enterEditMode()
            },
            onExitEditMode = {
                viewModel.exitEditMode()
            },
            onSelectAll = {
                if (it) viewModel.selectAll()
                else viewModel.clearSelectedList()
            },
            onDelete = {
                viewModel.deleteSelectedList()
            },
            onTabChange = {
                scope.launch {
                    // animateScrollToPage suspends, so it runs in the scope remembered for this
                    // composition.
                    pagerState.animateScrollToPage(it)
                }
            }
        )

        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .weight(1f)
                .padding(top = 12.dp),
            userScrollEnabled = viewModel.editMode.not()
        ) {
            when (it) {
                0 -> {
                    CreateEntry(
                        socialList = viewModel.socialList,
                        utilList = viewModel.utilList,
                        onClick = {
                            navController.navigate("generate?type=${it.name}")
                        }
                    )
                }

                1 -> {
                    // An empty grouped map shows the image and text hint instead of the
                    // collection.
                    if (viewModel.groupedMap.isEmpty()) {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.img_empty_hint),
                                contentDescription = "cover",
                                modifier = Modifier.size(132.dp)
                            )
                            Text(
                                text = stringResource(id = R.string.create_empty_hint),
                                color = MaterialTheme.colorScheme.outline,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    } else {
                        CreateCollection(
                            codeMap = viewModel.groupedMap,
                            selectedList = viewModel.selectedList,
                            editMode = viewModel.editMode,
                            onClick = {
                                navController.navigate(
                                    "editresult?id=${it.id}"
                                )
                            },
                            onSelect = { code, add ->
                                if (add) {
                                    viewModel.addToSelectedList(code)
                                } else {
                                    viewModel.removeFromSelectedList(code)
                                }
                            }
                        )
                    }
                }
            }
        }

        // The banner shows only for users whose billing status is not pro and only when an ad id
        // is set; an empty adsId hides it.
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
