// Stand-in replacement for the custom QR generator library (options DSL and the drawn code), written for this app.
package com.github.alexzhirkevich.customqrgenerator.vector

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import com.github.alexzhirkevich.customqrgenerator.QrData
import com.github.alexzhirkevich.customqrgenerator.QrErrorCorrectionLevel
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorBallShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorFrameShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoPadding
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorPixelShape
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.encoder.Encoder
import java.nio.charset.Charset

fun createQrVectorOptions(block: QrVectorOptions.() -> Unit): QrVectorOptions = QrVectorOptions().apply(block)

/**
 * These options keep only padding, error correction, a background colour, the logo, the dark, ball
 * and frame colours, and the pixel, ball and frame shapes. The library's options also carry a
 * light colour and a background drawable, which this stub lacks.
 */
class QrVectorOptions {
    var padding = 0f
    var errorCorrectionLevel = QrErrorCorrectionLevel.Low
    internal var background: Background? = null
    internal var logo: Logo? = null
    internal val colors = Colors()
    internal val shapes = Shapes()

    fun background(block: Background.() -> Unit) { background = Background().apply(block) }
    fun logo(block: Logo.() -> Unit) { logo = Logo().apply(block) }
    fun colors(block: Colors.() -> Unit) { colors.apply(block) }
    fun shapes(block: Shapes.() -> Unit) { shapes.apply(block) }

    class Background { var color: QrVectorColor? = null }

    class Logo {
        var drawable: Drawable? = null
        var size = 0.2f
        var padding: QrVectorLogoPadding = QrVectorLogoPadding.Natural(0f)
        var shape: QrVectorLogoShape = QrVectorLogoShape.RoundCorners(0f)
    }

    class Colors {
        var dark: QrVectorColor = QrVectorColor.Solid(android.graphics.Color.BLACK)
        var ball: QrVectorColor? = null
        var frame: QrVectorColor? = null
    }

    class Shapes {
        var darkPixel: QrVectorPixelShape = QrVectorPixelShape.Default
        var ball: QrVectorBallShape = QrVectorBallShape.Default
        var frame: QrVectorFrameShape = QrVectorFrameShape.Default
    }
}

/** Encodes [data] with zxing and draws its modules into the bounds as [options] say. */
class QrCodeDrawable(data: QrData, private val options: QrVectorOptions, charset: Charset? = null) : Drawable() {
    private val matrix = Encoder.encode(
        data.encode(), options.errorCorrectionLevel.lvl,
        mapOf(EncodeHintType.CHARACTER_SET to (charset ?: Charsets.UTF_8).name())
    ).matrix
    private var a = 255
    private var filter: ColorFilter? = null

    override fun draw(canvas: Canvas) {
        val b = bounds
        val side = minOf(b.width(), b.height()).toFloat()
        if (side <= 0f) return
        if (a < 255) canvas.saveLayerAlpha(RectF(b), a)
        val all = RectF(b.exactCenterX() - side / 2, b.exactCenterY() - side / 2, b.exactCenterX() + side / 2, b.exactCenterY() + side / 2)
        options.background?.color?.let { canvas.drawRect(all, paint(it, all)) }
        val qr = RectF(all).apply { inset(side * options.padding, side * options.padding) }
        val n = matrix.width
        val m = qr.width() / n
        val cell = { x: Float, y: Float, w: Float, h: Float -> RectF(qr.left + x * m, qr.top + y * m, qr.left + (x + w) * m, qr.top + (y + h) * m) }
        val logo = options.logo?.takeIf { it.drawable != null }
        val clear = logo?.let {
            // Natural is the only logo padding in this stub, so this cast always holds. The
            // library also has Accurate and Empty paddings, which this drawing has no case for.
            val pad = (it.padding as QrVectorLogoPadding.Natural).value
            RectF(qr.centerX(), qr.centerY(), qr.centerX(), qr.centerY()).apply { inset(-qr.width() * (it.size / 2 + pad), -qr.width() * (it.size / 2 + pad)) }
        }
        fun dark(x: Int, y: Int) = x in 0 until n && y in 0 until n && matrix.get(x, y).toInt() == 1 && !inEye(x, y, n) &&
            clear?.contains(qr.left + (x + .5f) * m, qr.top + (y + .5f) * m) != true
        val darkPaint = paint(options.colors.dark, qr)
        val path = Path()
        when (val s = options.shapes.darkPixel) {
            is QrVectorPixelShape.RoundCornersHorizontal, is QrVectorPixelShape.RoundCornersVertical -> {
                val hor = s is QrVectorPixelShape.RoundCornersHorizontal
                val r = m / 2 * if (s is QrVectorPixelShape.RoundCornersHorizontal) s.radius else (s as QrVectorPixelShape.RoundCornersVertical).radius
                for (i in 0 until n) {
                    var j = 0
                    while (j < n) {
                        if (!(if (hor) dark(j, i) else dark(i, j))) { j++; continue }
                        val start = j
                        while (if (hor) dark(j, i) else dark(i, j)) j++
                        val len = (j - start).toFloat()
                        path.addRoundRect(if (hor) cell(start.toFloat(), i.toFloat(), len, 1f) else cell(i.toFloat(), start.toFloat(), 1f, len), r, r, Path.Direction.CW)
                    }
                }
            }
            else -> for (y in 0 until n) for (x in 0 until n) if (dark(x, y)) {
                val c = cell(x.toFloat(), y.toFloat(), 1f, 1f)
                when (s) {
                    is QrVectorPixelShape.Circle -> oval(path, c, s.size)
                    is QrVectorPixelShape.RoundCorners -> path.addRoundRect(c, s.radius * m, s.radius * m, Path.Direction.CW)
                    is QrVectorPixelShape.Rhombus -> rhombus(path, c, s.scale)
                    else -> path.addRect(c, Path.Direction.CW)
                }
            }
        }
        canvas.drawPath(path, darkPaint)
        val framePaint = options.colors.frame?.let { paint(it, qr) } ?: darkPaint
        val ballPaint = options.colors.ball?.let { paint(it, qr) } ?: darkPaint
        // The stub always draws exactly these three eyes. The library's option for a fourth eye
        // has no counterpart here.
        for ((ex, ey) in listOf(0 to 0, n - 7 to 0, 0 to n - 7)) {
            val outer = cell(ex.toFloat(), ey.toFloat(), 7f, 7f)
            val frame = Path().apply { fillType = Path.FillType.EVEN_ODD }
            when (val f = options.shapes.frame) {
                is QrVectorFrameShape.Circle -> {
                    oval(frame, outer, f.radius)
                    oval(frame, RectF(outer).apply { inset(f.width * m, f.width * m) }, f.radius)
                }
                is QrVectorFrameShape.RoundCorners -> {
                    val r = f.corner * outer.width() / 2
                    roundRect(frame, outer, r, f.topLeft, f.topRight, f.bottomRight, f.bottomLeft)
                    roundRect(frame, RectF(outer).apply { inset(f.width * m, f.width * m) }, maxOf(0f, r - f.width * m), f.topLeft, f.topRight, f.bottomRight, f.bottomLeft)
                }
                else -> {
                    frame.addRect(outer, Path.Direction.CW)
                    frame.addRect(RectF(outer).apply { inset(m, m) }, Path.Direction.CW)
                }
            }
            canvas.drawPath(frame, framePaint)
            val inner = cell(ex + 2f, ey + 2f, 3f, 3f)
            val ball = Path()
            when (val s = options.shapes.ball) {
                is QrVectorBallShape.Circle -> oval(ball, inner, s.size)
                is QrVectorBallShape.RoundCorners -> roundRect(ball, inner, s.radius * inner.width(), s.topLeft, s.topRight, s.bottomRight, s.bottomLeft)
                // an eighth of the box wider each side, so that readers still find the eye along its rows and diagonals
                is QrVectorBallShape.Rhombus -> rhombus(ball, RectF(inner).apply { inset(-.375f * m, -.375f * m) }, s.scale)
                else -> ball.addRect(inner, Path.Direction.CW)
            }
            canvas.drawPath(ball, ballPaint)
        }
        val d = logo?.drawable
        if (logo != null && d != null) {
            val l = RectF(qr.centerX(), qr.centerY(), qr.centerX(), qr.centerY()).apply { inset(-qr.width() * logo.size / 2, -qr.width() * logo.size / 2) }
            canvas.save()
            val r = (logo.shape as QrVectorLogoShape.RoundCorners).radius * l.width()
            canvas.clipPath(Path().apply { addRoundRect(l, r, r, Path.Direction.CW) })
            d.setBounds(l.left.toInt(), l.top.toInt(), l.right.toInt(), l.bottom.toInt())
            d.draw(canvas)
            canvas.restore()
        }
        if (a < 255) canvas.restore()
    }

    private fun inEye(x: Int, y: Int, n: Int) = (x < 7 || x >= n - 7) && y < 7 || x < 7 && y >= n - 7

    private fun oval(p: Path, r: RectF, scale: Float) =
        p.addOval(RectF(r).apply { inset(r.width() * (1 - scale) / 2, r.height() * (1 - scale) / 2) }, Path.Direction.CW)

    private fun rhombus(p: Path, r: RectF, scale: Float) {
        val dx = r.width() * scale / 2
        val dy = r.height() * scale / 2
        p.moveTo(r.centerX(), r.centerY() - dy); p.lineTo(r.centerX() + dx, r.centerY())
        p.lineTo(r.centerX(), r.centerY() + dy); p.lineTo(r.centerX() - dx, r.centerY()); p.close()
    }

    private fun roundRect(p: Path, r: RectF, radius: Float, tl: Boolean, tr: Boolean, br: Boolean, bl: Boolean) {
        val c = minOf(radius, r.width() / 2)
        p.addRoundRect(r, listOf(tl, tr, br, bl).flatMap { if (it) listOf(c, c) else listOf(0f, 0f) }.toFloatArray(), Path.Direction.CW)
    }

    private fun paint(color: QrVectorColor, r: RectF) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        colorFilter = filter
        when (color) {
            is QrVectorColor.Solid -> this.color = color.color
            is QrVectorColor.LinearGradient -> {
                val (x0, y0, x1, y1) = when (color.orientation) {
                    QrVectorColor.LinearGradient.Orientation.Vertical -> listOf(r.left, r.top, r.left, r.bottom)
                    QrVectorColor.LinearGradient.Orientation.Horizontal -> listOf(r.left, r.top, r.right, r.top)
                    QrVectorColor.LinearGradient.Orientation.LeftDiagonal -> listOf(r.left, r.top, r.right, r.bottom)
                    QrVectorColor.LinearGradient.Orientation.RightDiagonal -> listOf(r.left, r.bottom, r.right, r.top)
                }
                shader = android.graphics.LinearGradient(
                    x0, y0, x1, y1, color.colors.map { it.second }.toIntArray(),
                    color.colors.map { it.first }.toFloatArray(), Shader.TileMode.CLAMP
                )
            }
        }
    }

    override fun setAlpha(alpha: Int) { a = alpha; invalidateSelf() }

    override fun getAlpha() = a

    override fun setColorFilter(colorFilter: ColorFilter?) { filter = colorFilter; invalidateSelf() }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
