// Stands in for CameraX's LifecycleCameraController (camera-view): no camera here, frames come from feedFrame
package androidx.camera.view

import android.content.Context
import android.graphics.Bitmap
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.Executor

class LifecycleCameraController(context: Context) {
    var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    var cameraControl: CameraControl? = null
        private set
    var frame: Bitmap? = null
        private set
    internal var previewView: PreviewView? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var analyzer: Pair<Executor, MlKitAnalyzer>? = null

    fun bindToLifecycle(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
        if (cameraControl == null) cameraControl = CameraControl()
    }

    fun setImageAnalysisAnalyzer(executor: Executor, analyzer: MlKitAnalyzer) {
        this.analyzer = executor to analyzer
    }

    /** The camera sees [bitmap]: the preview shows it and, while bound and started, the analyzer gets it. */
    fun feedFrame(bitmap: Bitmap) {
        frame = bitmap
        previewView?.postInvalidate()
        if (lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) != true) return
        analyzer?.let { (executor, analyzer) -> executor.execute { analyzer.analyze(bitmap) } }
    }
}
