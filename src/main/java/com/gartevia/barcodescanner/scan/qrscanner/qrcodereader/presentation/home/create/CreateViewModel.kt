/*
 * Keeps the state behind a create screen: two fixed lists of QR types, a current index, and the
 * saved BeautyQRCode items grouped by calendar day, plus billing status and an ads id. init
 * launches three IO coroutines in viewModelScope that keep groupedMap, billingStatus and adsId in
 * step with their flows while the ViewModel lives. The edit-mode methods build selectedList, and
 * selectAll draws on groupedMap. deleteSelectedList removes the chosen rows by id, then their
 * saved files.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.create

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.ads.AdSizeProvider
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.LocalConfig
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.RemoteConfig
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.QRType
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.BeautyQRCode
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.RemoteConfigFetchStatus
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.billing.GetBillingStatusUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.beautyqrcode.DeleteBeautyQRCodeListUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.beautyqrcode.GetAllBeautyQRCodeUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class CreateViewModel @Inject constructor(
    private val localConfig: LocalConfig,
    private val remoteConfig: RemoteConfig,
    private val getAllBeautyQRCodeUseCase: GetAllBeautyQRCodeUseCase,
    private val deleteBeautyQRCodeListUseCase:DeleteBeautyQRCodeListUseCase,
    private val getBillingStatusUseCase: GetBillingStatusUseCase
) : ViewModel(), AdSizeProvider {
    /**
     * Set at the end of init, once the collectors are launched, not when their first values
     * arrive.
     */
    var inited = false
    var currentIndex by mutableStateOf(0)
    val utilList = listOf(
        QRType.URL,
        QRType.TEXT,
        QRType.EMAIL,
        QRType.PHONE,
        QRType.SMS,
        QRType.WIFI,
        QRType.CONTACT,
        QRType.GEO,
        QRType.EVENT,
    )
    val socialList = listOf(
        QRType.MESSENGER,
        QRType.FACEBOOK,
        QRType.INSTAGRAM,
        QRType.LINKEDIN,
        QRType.TELEGRAM,
        QRType.TIKTOK,
        QRType.WHATSAPP,
        QRType.YOUTUBE,
        QRType.X
    )
    /**
     * Keys are yyyy-MM-dd strings in the default locale and values keep the input order; the whole
     * map is replaced on each emission from the database flow.
     */
    var groupedMap by mutableStateOf<Map<String, List<BeautyQRCode>>>(emptyMap())
        private set

    var editMode by mutableStateOf(false)
        private set
    var selectedList by mutableStateOf<List<BeautyQRCode>>(emptyList())
        private set

    /**
     * Seeded from localConfig so a value exists before the billing flow first emits.
     */
    var billingStatus by mutableStateOf(localConfig.billingStatus)
        private set

    var adsId by mutableStateOf("")
        private set

    fun init() {
        viewModelScope.launch(Dispatchers.IO) {
            // Each new list from the use case is regrouped in full rather than merged into the old
            // map.
            getAllBeautyQRCodeUseCase.invoke()
                .collectLatest { list ->
                    groupListByDay(list)
                }
        }

        viewModelScope.launch(Dispatchers.IO) {
            getBillingStatusUseCase.invoke().toFlow(true).collectLatest { status ->
                billingStatus = status
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            remoteConfig.status.toFlow(true).collectLatest {
                Timber.d("remote config status = $it")
                when (it) {
                    // Both a finished and a failed fetch read adsCreate, so adsId gets a value
                    // either way; any other status leaves it as the empty string.
                    RemoteConfigFetchStatus.SUCCEED,
                    RemoteConfigFetchStatus.FAILED -> {
                        adsId = remoteConfig.adsCreate()
                        Timber.d("adsId = $adsId")
                    }

                    else -> {}
                }
            }
        }

        inited = true
    }

    // region Edit mode

    fun enterEditMode() {
        editMode = true
    }

    fun exitEditMode() {
        editMode = false
        clearSelectedList()
    }

    fun addToSelectedList(beautyQRCode: BeautyQRCode) {
        // Adding the same item twice keeps two entries, and removeFromSelectedList drops only the
        // first occurrence of an equal item.
        selectedList = selectedList + listOf(beautyQRCode)
    }

    fun removeFromSelectedList(beautyQRCode: BeautyQRCode) {
        selectedList = selectedList - beautyQRCode
    }

    fun clearSelectedList() {
        selectedList = emptyList()
    }

    fun selectAll() {
        // mutableMapOf keeps insertion order, so the result lists days in the order they were
        // first met, each day's items in input order.
        selectedList = groupedMap.values.flatMap { it }
    }

    fun deleteSelectedList() {
        // The selection is taken before launching, so the database delete and the files use the
        // selection as it stood when this was called.
        val deletedList = selectedList
        val beautyQRCodeIdList = deletedList.map { it.id }
        viewModelScope.launch(Dispatchers.IO) {
            deleteBeautyQRCodeListUseCase.invoke(beautyQRCodeIdList)
            // Edit mode is left only after the database delete returns.
            editMode = false
            // Files are removed only after the database delete returns.
            deletedList.forEach {
                val file = File(it.savePath)
                // Only files that exist are deleted, and the result of delete is not checked.
                if(file.exists()){
                    file.delete()
                }

            }
            selectedList = emptyList()
        }
    }

    // endregion

    private fun groupListByDay(beautyQRCodeList: List<BeautyQRCode>) {
        val map = mutableMapOf<String, MutableList<BeautyQRCode>>()
        // A new formatter is made on each call, so no formatter is shared between coroutines.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        beautyQRCodeList.forEach {
            // Date(long) reads creationDate as epoch milliseconds, so two items created at 09:00
            // and 23:00 on the same local day share one key.
            val formattedDate = sdf.format(Date(it.creationDate))
            if (map.containsKey(formattedDate)) {
                map[formattedDate]?.add(it)
            } else {
                map[formattedDate] = mutableListOf(it)
            }
        }
        groupedMap = map
    }
}
