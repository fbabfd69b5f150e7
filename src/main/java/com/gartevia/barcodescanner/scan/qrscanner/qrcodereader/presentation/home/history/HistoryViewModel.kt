/*
 * Holds the state behind the scan history screen: stored codes grouped by day, an edit-mode flag,
 * the codes selected for deletion, the billing status and an ad id. init starts three coroutines
 * that keep collecting the stored codes, the billing status and the remote config status, and
 * writes each result into Compose state. Selection methods always assign a new list so Compose
 * sees the change. deleteSelectedList sends the selected ids to the delete use case, then clears
 * the selection and leaves edit mode.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.history

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.ads.AdSizeProvider
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.LocalConfig
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.RemoteConfig
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.RemoteConfigFetchStatus
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.ScannedQRCode
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.billing.BillingStatus
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.billing.GetBillingStatusUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.scannedqrcode.DeleteScannedCodeListUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.scannedqrcode.GetAllScannedQRCodeUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class HistoryViewModel @Inject constructor(
    private val localConfig: LocalConfig,
    internal val remoteConfig: RemoteConfig,
    private val getAllScannedQRCodeUseCase: GetAllScannedQRCodeUseCase,
    private val deleteScannedCodeListUseCase: DeleteScannedCodeListUseCase,
    private val getBillingStatusUseCase: GetBillingStatusUseCase
) : ViewModel(), AdSizeProvider {

    /**
     * init sets this but does not check it, so each call to init launches another set of
     * collectors.
     */
    var inited = false

    /**
     * Keys are yyyy-MM-dd strings, and the map is rebuilt on every emission of the stored list.
     */
    var groupedMap by mutableStateOf<Map<String, List<ScannedQRCode>>>(emptyMap())
        private set

    var editMode by mutableStateOf(false)
        private set

    var selectedList by mutableStateOf(emptyList<ScannedQRCode>())
        private set

    /**
     * Starts from the locally stored status until the billing flow emits.
     */
    var billingStatus by mutableStateOf(localConfig.billingStatus)
        private set

    var adsId by mutableStateOf("")
        internal set

    fun init() {

        // collectLatest drops an unfinished grouping when a newer list arrives.
        viewModelScope.launch(Dispatchers.IO) {
            getAllScannedQRCodeUseCase()
                .collectLatest { groupListByDay(it) }
        }

        viewModelScope.launch(Dispatchers.IO) {
            getBillingStatusUseCase()
                .toFlow(true)
                .collectLatest { billingStatus = it }
        }

        viewModelScope.launch(Dispatchers.IO) {
            remoteConfig.status.toFlow(true).collectLatest { status ->
                Timber.d("remote config status = $status")
                // Both a succeeded and a failed fetch read the ad id, so it is set once either
                // result is known. Other statuses are only logged.
                if (status === RemoteConfigFetchStatus.SUCCEED || status === RemoteConfigFetchStatus.FAILED) {
                    adsId = remoteConfig.adsHistory()
                    Timber.d("adsId = $adsId")
                }
            }
        }

        inited = true
    }

    fun enterEditMode() {
        editMode = true
    }

    fun exitEditMode() {
        editMode = false
        clearSelectedList()
    }

    fun addToSelectedList(scannedQRCode: ScannedQRCode) {
        // Adding the same code twice lists it twice, and the minus in removeFromSelectedList
        // removes only the first match.
        selectedList = selectedList + scannedQRCode
    }

    fun removeFromSelectedList(scannedQRCode: ScannedQRCode) {
        selectedList = selectedList - scannedQRCode
    }

    fun clearSelectedList() {
        selectedList = emptyList()
    }

    fun selectAll() {
        // Selects every code across all day groups.
        selectedList = groupedMap.values.flatten()
    }

    fun deleteSelectedList() {
        // Ids are captured before the launch, so codes selected while the delete runs are not
        // deleted. The clear that follows still drops them from the selection.
        val ids = selectedList.map { it.id }
        viewModelScope.launch(Dispatchers.IO) {
            deleteScannedCodeListUseCase(ids)
            clearSelectedList()
            editMode = false
        }
    }


    // Groups the codes by creation day, keeping the order in which they arrive.
    private fun groupListByDay(scannedQRCodeList: List<ScannedQRCode>) {
        val map = LinkedHashMap<String, MutableList<ScannedQRCode>>()
        // Formatting uses the default locale and time zone, so codes created hours apart on the
        // same local day share one key.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        scannedQRCodeList.forEach {
            val key = sdf.format(Date(it.creationDate))
            if (map.containsKey(key)) {
                map[key]?.add(it)
            } else {
                map[key] = mutableListOf(it)
            }
        }
        // Assigned only once the map is complete, so readers never see a half-built grouping.
        groupedMap = map
    }

}
