// Stands in for CameraX core (CameraSelector, ImageAnalysis constant, CameraControl): no camera here, the torch is only recorded
package androidx.camera.core

class CameraSelector private constructor() {
    companion object {
        val DEFAULT_BACK_CAMERA = CameraSelector()
    }
}

object ImageAnalysis {
    const val COORDINATE_SYSTEM_VIEW_REFERENCED = 1
}

class CameraControl {
    var isTorchOn = false
        private set

    fun enableTorch(torch: Boolean) {
        isTorchOn = torch
    }
}
