/*
 * Backs the settings screen: it holds Compose state for the scan preferences (vibrate, beep,
 * auto-open), the free-trial flag and the billing status, and runs the actions the screen
 * triggers. Each toggle writes to LocalConfig before updating its observable state, so the UI and
 * the stored value agree. init() launches two collectors that keep the free-trial flag and billing
 * status in step with remote config and billing, and must run for those two values to change after
 * construction. The action methods take a Context and open the store, a share chooser, a browser
 * or a mail app, or ask the system to add a quick-settings tile.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.settings

import android.app.StatusBarManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.analytics.Analytics
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.LocalConfig
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.RemoteConfig
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.RemoteConfigFetchStatus
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.billing.BillingStatus
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.billing.GetBillingStatusUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.service.QRTileService
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val localConfig: LocalConfig,
    val remoteConfig: RemoteConfig,
    private val getBillingStatusUseCase: GetBillingStatusUseCase
) : ViewModel() {

    /**
     * Set to true at the end of init(). init() itself never checks it, so calling init() twice
     * starts a second pair of collectors.
     */
    var inited = false

    /**
     * Read from LocalConfig when the view model is built. The private setter means only the
     * matching update method changes it.
     */
    var vibrateEnable by mutableStateOf(localConfig.vibrateEnable())
        private set

    var beepEnable by mutableStateOf(localConfig.beepEnable())
        private set

    var autoOpenEnable by mutableStateOf(localConfig.autoOpen())
        private set

    /**
     * Starts from the remote config value available at construction and is refreshed by the
     * collector in init().
     */
    var freeTrailEnabled by mutableStateOf(remoteConfig.isFreeTrialEnabled())
        internal set

    /**
     * Starts from the cached local status and is replaced by every emission collected in init().
     */
    var billingStatus: BillingStatus by mutableStateOf(localConfig.billingStatus)

    fun init() {
        viewModelScope.launch(Dispatchers.IO) {
            // With collectLatest, a newer status cancels any unfinished handling of the previous
            // one.
            remoteConfig.status.toFlow(true).collectLatest {
                Timber.d("remote config load status: ${it.name}")

                // The flag is re-read on both success and failure, so the UI settles on a value
                // even when the fetch fails. Other statuses leave the current value in place.
                if (it == RemoteConfigFetchStatus.SUCCEED ||
                    it == RemoteConfigFetchStatus.FAILED
                ) {
                    freeTrailEnabled = remoteConfig.isFreeTrialEnabled()
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            getBillingStatusUseCase().toFlow(true).collectLatest {
                billingStatus = it
            }
        }
        inited = true
    }

    /**
     * The value is persisted first, then mirrored into state so the UI recomposes.
     */
    fun updateVibrateEnable(enable: Boolean) {
        localConfig.setVibrateEnable(enable)
        vibrateEnable = enable
    }

    fun updateBeepEnable(enable: Boolean) {
        localConfig.setBeepEnable(enable)
        beepEnable = enable
    }

    fun updateAutoOpenEnable(enable: Boolean) {
        localConfig.setAutoOpen(enable)
        autoOpenEnable = enable
    }

    fun rateUs(context: Context) {
        val rateIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://play.google.com/store/apps/details?id=" + context.packageName)
        )
        // If no app can open the store URL, a toast is shown instead of calling startActivity,
        // which would otherwise throw.
        if (rateIntent.resolveActivity(context.packageManager) != null)
            context.startActivity(rateIntent)
        else
            Toast.makeText(
                context,
                "No play store or browser app",
                Toast.LENGTH_LONG
            ).show()
    }

    fun share(context: Context) {
        val message =
            ("Try the best QR & Barcode Scanner & Generator. Download it here:"
                    + " https://play.google.com/store/apps/details?id=" + context.packageName)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, message)
        intent.putExtra(Intent.EXTRA_SUBJECT, "Share")
        // The chooser is started without first checking whether any app handles the intent.
        context.startActivity(Intent.createChooser(intent, "Share"))
    }

    fun privacyPolicy(context: Context) {
        // Any exception from launching the browser is logged and swallowed, so the user sees
        // nothing.
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://privacy-policy.example/")
            }
            context.startActivity(intent)
        }catch (e: Exception) {
            Timber.d(e.message)
        }
    }

    fun feedback(context: Context) {
        val selectorIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
        }
        val emailIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf("feedback@mail.example")
            )
            putExtra(Intent.EXTRA_SUBJECT, "EZ QR & Barcode Scanner Feedback")
            putExtra(Intent.EXTRA_TEXT, parseMessage())

            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

            // The mailto selector limits resolution to mail apps, while the ACTION_SEND intent
            // still carries the recipient, subject and body.
            selector = selectorIntent
        }
        try {
            context.startActivity(emailIntent)
        } catch (e: ActivityNotFoundException) {
            Timber.d("ActivityNotFoundException")
        }
    }

    private fun parseMessage(): String {
        // trimIndent strips the shared indentation. The blank lines leave room for the user's text
        // above the info block. The version is a fixed string and is not read from the build.
        return """
            Write feedback below:
            
            
            
            
            
            
            
            
            
            
            
            App Info:
            Version-------------1.0.4
            API Level-----------${Build.VERSION.SDK_INT}
            Device--------------${getDeviceName()}
            """.trimIndent()
    }

    private fun getDeviceName(): String {
        val manufacturer: String = Build.MANUFACTURER
        val model: String = Build.MODEL
        // Avoids repeating the brand. For example, manufacturer "samsung" and model "Samsung SM-X"
        // give "SAMSUNG SM-X", while "Google" and "Pixel 7" give "GOOGLE Pixel 7", with the model
        // left unchanged.
        return if (model.lowercase(Locale.ROOT).startsWith(manufacturer.lowercase(Locale.ROOT))) {
            model.uppercase(Locale.ROOT)
        } else {
            manufacturer.uppercase(Locale.ROOT) + " " + model
        }
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun addTile(context: Context) {
        // The !! throws if the system returns no StatusBarManager. requestAddTileService needs API
        // 33, hence the annotation.
        val statusBarManager = context.getSystemService(StatusBarManager::class.java)!!
        val tileService = ComponentName(context, QRTileService::class.java)
        // A fresh single-thread executor runs the one result callback and is shut down inside that
        // callback.
        val executor = Executors.newSingleThreadExecutor()

        statusBarManager.requestAddTileService(
            tileService,
            context.getString(R.string.app_name),
            Icon.createWithResource(context, R.drawable.ic_tile),
            executor
        ) { result ->
            executor.shutdown()
            // The callback runs on the executor thread, so each toast is posted to the main thread
            // through viewModelScope.
            when (result) {
                // Both the already-added and newly-added results show the success hint, but only a
                // new addition is logged to analytics.
                StatusBarManager.TILE_ADD_REQUEST_RESULT_TILE_ALREADY_ADDED -> {
                    viewModelScope.launch(Dispatchers.Main) {
                        Toast.makeText(context, R.string.settings_scan_add_tile_success_hint, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                StatusBarManager.TILE_ADD_REQUEST_RESULT_TILE_ADDED -> {
                    Analytics.logAddTile()
                    viewModelScope.launch(Dispatchers.Main) {
                        Toast.makeText(context, R.string.settings_scan_add_tile_success_hint, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                else -> {
                    // Any other result code, such as a denial, shows the failure hint.
                    viewModelScope.launch(Dispatchers.Main) {
                        Toast.makeText(context, R.string.settings_scan_add_tile_failed_hint, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        }
    }
}
