// Stands in for LINE's APNG library (com.linecorp:apng, not served): ApngDrawable, an animated PNG
// as a Drawable. This stand-in shows the image's default frame (an APNG's first frame is a plain
// PNG) and does not animate: start and stop only set isRunning.
package com.linecorp.apng

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import java.io.IOException
import java.io.InputStream

class ApngDrawable private constructor(private val bitmap: Bitmap) : Drawable(), Animatable {
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private var running = false

    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, null, bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth(): Int = bitmap.width

    override fun getIntrinsicHeight(): Int = bitmap.height

    override fun start() {
        running = true
    }

    override fun stop() {
        running = false
    }

    override fun isRunning(): Boolean = running

    companion object {
        /**
         * Reads the whole stream. width and height, when given, scale the image to that size.
         * A stream that is no image throws IOException.
         */
        @JvmStatic
        @JvmOverloads
        fun decode(stream: InputStream, width: Int? = null, height: Int? = null): ApngDrawable {
            val decoded = BitmapFactory.decodeStream(stream) ?: throw IOException("Not a PNG image")
            val bitmap = if (width != null && height != null) {
                Bitmap.createScaledBitmap(decoded, width, height, true)
            } else decoded
            return ApngDrawable(bitmap)
        }
    }
}
