/*
 * Checks the data layer directly, without any screen: scanned and beauty codes and brand palettes
 * in in-memory Room databases, settings and billing status in LocalConfig, and the rate-us and
 * splash-ad timing rules. Each database test builds its own database, works through DAOs with
 * suspend calls inside runBlocking, and closes the database at the end. The LocalConfig tests show
 * that values written by one instance are read back by a new instance on the same context. Tests
 * that need remote settings first call loadedRemoteConfig, which waits until the defaults have
 * been applied.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.ads.AdsManager
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.LocalConfig
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.RemoteConfig
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db.QRDatabase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.BeautyQRCode
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.BrandColor
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.ScannedQRCode
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.billing.BillingStatus
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.converter.QRWifi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun scannedCodesRoundTripNewestFirst() = runBlocking {
        // Main-thread queries are allowed because runBlocking runs the suspend DAO calls on the
        // test thread.
        val db = Room.inMemoryDatabaseBuilder(context, QRDatabase::class.java).allowMainThreadQueries().build()
        val dao = db.scannedQRCodeDao()
        // Builds TEXT rows that differ only in text and creation date.
        fun code(text: String, date: Long) = ScannedQRCode(type = "TEXT", rawValue = text, creationDate = date, brief = text, detailJson = "[]")
        // insert returns the new row id as a Long, and the id-based DAO calls take an Int.
        val old = dao.insert(code("old", 1_000)).toInt()
        // This row is inserted second but has the latest date (3000), and its QRWifi value must be
        // stored and read back equal.
        val wifi = code("wifi", 3_000).copy(type = "WIFI", wifi = QRWifi("home", "secret", 2))
        val newest = dao.insert(wifi).toInt()
        val middle = dao.insert(code("middle", 2_000)).toInt()
        // The order follows creationDate descending (3000, 2000, 1000), not the insert order (old,
        // wifi, middle).
        assertEquals(listOf("wifi", "middle", "old"), dao.getAll().first().map { it.rawValue })
        assertEquals(QRWifi("home", "secret", 2), dao.getByIdSuspend(newest)?.wifi)
        dao.deleteCodeList(listOf(old, middle))
        assertEquals(listOf(newest), dao.getAll().first().map { it.id })
        assertNull(dao.getByIdSuspend(old))
        db.close()
    }

    @Test
    fun checkedInDaosServeTheirTables() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(context, QRDatabase::class.java).allowMainThreadQueries().build()
        // This palette has no explicit id, yet the check below finds it gone after the next
        // updateAll, so updateAll leaves only the list it is given.
        db.brandColorDao().updateAll(listOf(BrandColor(name = "Ocean", colorList = listOf("#03045E", "#0077B6"))))
        // a clash on an id replaces the earlier palette (REPLACE), it does not roll the update back
        db.brandColorDao().updateAll(listOf(BrandColor(5, "Sea", listOf("#0077B6")), BrandColor(5, "Forest", listOf("#2D6A4F"))))
        assertEquals(listOf("Forest" to listOf("#2D6A4F")), db.brandColorDao().getAll().map { it.name to it.colorList })
        val beauty = db.beautyQRCodeDao()
        // BeautyQRCode lists sort by creationDate descending as well, so "b" (date 2) comes before
        // the URL (date 1).
        val first = beauty.insert(BeautyQRCode(qrType = "URL", qrContent = "https://a.example", savePath = "/a.png", creationDate = 1)).toInt()
        beauty.insert(BeautyQRCode(qrType = "TEXT", qrContent = "b", savePath = "/b.png", creationDate = 2))
        assertEquals(listOf("b", "https://a.example"), beauty.getAll().first().map { it.qrContent })
        assertEquals("/a.png", beauty.getByIdSuspend(first).savePath)
        db.close()
    }

    @Test
    fun localConfigKeepsSettingsAndBillingStatus() {
        val config = LocalConfig(context)
        // All three switches default to true on a fresh context.
        assertTrue(config.vibrateEnable() && config.beepEnable() && config.autoOpen())
        config.setVibrateEnable(false)
        config.setAutoOpen(false)
        config.updateBillingStatus(listOf("qr_pro_monthly"))
        // The second update replaces the stored list rather than adding to it.
        config.updateBillingStatus(listOf("qr_pro_monthly", "qr_pro_lifelong"))
        val again = LocalConfig(context)
        assertFalse(again.vibrateEnable())
        assertTrue(again.beepEnable())
        assertFalse(again.autoOpen())
        assertEquals(listOf("qr_pro_monthly", "qr_pro_lifelong"), again.billingStatus.skuList)
        assertTrue(again.billingStatus.isProMonthly() && again.billingStatus.isProLifelong())
        assertFalse(again.billingStatus.isProYearly())
    }

    @Test
    fun rateUsWaitsForTheIntervalAfterARating() {
        val config = LocalConfig(context)
        val remoteConfig = loadedRemoteConfig()
        assertTrue(config.shouldShowRateUs(remoteConfig))
        config.setHadRating(true)
        config.setLastRateTime(System.currentTimeMillis())
        assertFalse(config.shouldShowRateUs(remoteConfig))
        // The interval is in days and A_DAY converts it to milliseconds; for an interval of 3 the
        // last rating is set 4 days ago, past the limit.
        config.setLastRateTime(System.currentTimeMillis() - (remoteConfig.getRateUsInterval() + 1) * LocalConfig.A_DAY)
        assertTrue(config.shouldShowRateUs(remoteConfig))
    }

    @Test
    fun splashAdKeepsAMinuteBetweenShowsAndNoneWhenPro() {
        val localConfig = LocalConfig(context)
        // Pro status is read from localConfig on each getSplashAds call, so the change below takes
        // effect without a new AdsManager.
        val ads = AdsManager(context, localConfig, loadedRemoteConfig())
        ads.loadSplashAds()
        assertNotNull(ads.getSplashAds())
        // A show just now blocks the splash ad, and one 61 s ago does not, so the minimum gap is
        // within 60 to 61 seconds.
        ads.updateLastShowTime(System.currentTimeMillis())
        assertNull(ads.getSplashAds())
        ads.updateLastShowTime(System.currentTimeMillis() - 61_000)
        assertNotNull(ads.getSplashAds())
        localConfig.setBillingStatus(BillingStatus(listOf("qr_pro_yearly")))
        assertNull(ads.getSplashAds())
    }

    /** Remote config with the defaults of res/xml/remote_config_default applied (the fetch fails here). */
    private fun loadedRemoteConfig(): RemoteConfig {
        val remoteConfig = RemoteConfig()
        remoteConfig.init()
        val end = System.currentTimeMillis() + 10_000
        // Defaults arrive asynchronously on the main looper, so the loop idles it until the splash
        // ad id is set, giving up after 10 s and returning the config either way.
        while (remoteConfig.adsSplashHigh().isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return remoteConfig
    }
}
