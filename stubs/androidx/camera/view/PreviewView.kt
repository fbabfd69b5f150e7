// Stands in for CameraX's PreviewView (camera-view): draws the controller's current frame, else a plain grey box
package androidx.camera.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.view.View

class PreviewView(context: Context) : View(context) {
    var controller: LifecycleCameraController? = null
        set(value) {
            field = value
            value?.previewView = this
            invalidate()
        }
    /**
     * Returns the fed frame at its own size, while CameraX's getBitmap renders the displayed
     * preview.
     */
    val bitmap: Bitmap? get() = controller?.frame

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.GRAY)
        val frame = bitmap ?: return
        val fit = Matrix().apply {
            setRectToRect(RectF(0f, 0f, frame.width.toFloat(), frame.height.toFloat()), RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER)
        }
        canvas.drawBitmap(frame, fit, null)
    }
}
