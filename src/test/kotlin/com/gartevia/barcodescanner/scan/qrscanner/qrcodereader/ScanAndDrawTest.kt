/*
 * Robolectric tests that render real barcodes into bitmaps and run them through the scanning and
 * drawing code. scan draws a zxing-encoded matrix pixel by pixel, hands it to the BarcodeScanning
 * client and returns its barcodes. toScannedQRCode then turns each barcode into the app's record
 * with its type, fields and JSON detail rows. details reads those rows back into a title-to-value
 * map, so the tests can check them by localized label. The last test goes the other way: it draws
 * a styled QR drawable and decodes it with zxing to show that the styling leaves it readable.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.KeyValueItem
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.toScannedQRCode
import com.github.alexzhirkevich.customqrgenerator.QrData
import com.github.alexzhirkevich.customqrgenerator.QrErrorCorrectionLevel
import com.github.alexzhirkevich.customqrgenerator.vector.QrCodeDrawable
import com.github.alexzhirkevich.customqrgenerator.vector.createQrVectorOptions
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorBallShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorFrameShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorPixelShape
import com.google.gson.Gson
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.MultiFormatWriter
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanAndDrawTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun scan(text: String, format: BarcodeFormat = BarcodeFormat.QR_CODE): List<Barcode> {
        // QR codes get a 400 by 400 box; other formats such as EAN-13 get a 400 by 150 strip.
        val matrix = MultiFormatWriter().encode(text, format, 400, if (format == BarcodeFormat.QR_CODE) 400 else 150)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        // The matrix is true where a module is dark, so every pixel is painted black or white to
        // give a high-contrast image.
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        // The Task's result is read at once with no await, and Task.getResult throws if the task
        // has not completed, so this relies on process finishing before it returns.
        return BarcodeScanning.getClient().process(InputImage.fromBitmap(bitmap, 0)).result
    }

    /**
     * Gson maps the detail JSON array onto KeyValueItem objects; associate keeps the last value
     * when two rows share a title.
     */
    private fun details(json: String) = Gson().fromJson(json, Array<KeyValueItem>::class.java).associate { it.title to it.value }

    @Test
    fun scannedWifiCodeBecomesAWifiRecordWithItsDetails() {
        // single() fails the test if the scanner finds no code or more than one in the image.
        val code = scan("WIFI:T:WPA;S:HomeNet;P:s3cret;;").single().toScannedQRCode(context)
        assertEquals("WIFI", code.type)
        assertEquals("HomeNet", code.wifi?.ssid)
        assertEquals("s3cret", code.wifi?.password)
        assertEquals(Barcode.FORMAT_QR_CODE, code.format)
        val rows = details(code.detailJson)
        assertEquals("HomeNet", rows[context.getString(R.string.result_wifi_ssid)])
        assertEquals(context.getString(R.string.result_wifi_encryption_type_wpa), rows[context.getString(R.string.result_wifi_encryption_type)])
    }

    @Test
    fun urlHostsPickTheSocialTypeAndBarcodesTheProductType() {
        // A youtu.be host is classed YOUTUBE rather than URL, while an ordinary host stays URL.
        assertEquals("YOUTUBE", scan("https://youtu.be/abc").single().toScannedQRCode(context).type)
        assertEquals("URL", scan("https://example.com/page").single().toScannedQRCode(context).type)
        val product = scan("4006381333931", BarcodeFormat.EAN_13).single().toScannedQRCode(context)
        assertEquals(Barcode.FORMAT_EAN_13, product.format)
        assertEquals("4006381333931", product.rawValue)
        // For a product barcode the displayed text is the raw digits, unchanged.
        assertEquals("4006381333931", product.displayText)
    }

    @Test
    fun styledDrawableDrawsACodeThatReadsBack() {
        val text = "https://example.com/qr?id=42"
        val drawable = QrCodeDrawable(QrData.Url(text), createQrVectorOptions {
            padding = 0.1f
            errorCorrectionLevel = QrErrorCorrectionLevel.High
            background { color = QrVectorColor.Solid(Color.WHITE) }
            colors { dark = QrVectorColor.LinearGradient(listOf(0f to Color.BLUE, 1f to Color.BLACK), QrVectorColor.LinearGradient.Orientation.Vertical) }
            shapes {
                darkPixel = QrVectorPixelShape.RoundCorners(0.3f)
                ball = QrVectorBallShape.Circle(1f)
                frame = QrVectorFrameShape.RoundCorners(0.25f)
            }
        })
        // The drawable fills a 512 by 512 bitmap whose ARGB pixels go to zxing, so a gradient or
        // rounded shapes that left modules unreadable would make decode throw and fail the test.
        val bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, 512, 512)
        drawable.draw(Canvas(bitmap))
        val pixels = IntArray(512 * 512).also { bitmap.getPixels(it, 0, 512, 0, 0, 512, 512) }
        val result = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(512, 512, pixels))))
        assertEquals(text, result.text)
    }
}
