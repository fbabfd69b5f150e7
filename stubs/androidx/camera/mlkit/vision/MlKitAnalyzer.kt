// Stands in for CameraX's MlKitAnalyzer (camera-mlkit-vision): runs the barcode scanners on each frame the controller is fed
package androidx.camera.mlkit.vision

import android.graphics.Bitmap
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.Executor

// Boxes come in frame pixels, which is also what PreviewView.bitmap holds, whatever targetCoordinateSystem says
class MlKitAnalyzer(
    private val detectors: List<BarcodeScanner>,
    targetCoordinateSystem: Int,
    private val executor: Executor,
    private val consumer: (Result) -> Unit,
) {
    internal fun analyze(frame: Bitmap) {
        val image = InputImage.fromBitmap(frame, 0)
        val result = Result(detectors.associateWith { it.scan(image) })
        executor.execute { consumer(result) }
    }

    class Result(private val values: Map<BarcodeScanner, List<Barcode>>) {
        fun getValue(detector: BarcodeScanner): List<Barcode>? = values[detector]
    }
}
