/*
 * Builds a full-screen layout in code: a black frame with an ImageView that Glide fills from the
 * "Image" URL, using ZoomImageLoadListener as its request listener. Pinches go through a
 * ScaleGestureDetector that keeps a running scale and applies only the ratio to one shared Matrix,
 * around the fingers' focus point. While zoomed, one-finger drags translate that same Matrix. The
 * view stays in FIT_CENTER until the first gesture, when startMatrix copies the fitted placement
 * so the switch to MATRIX doesn't jump. resetZoom drops back to FIT_CENTER. drawableToBitmap is a
 * separate static helper for turning any drawable into a bitmap.
 */
package com.bs.doostino.app.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide

/**
 * Shows one picture (the "Image" extra, a URL) full screen. Two fingers zoom it between 1x and 5x,
 * one finger moves a zoomed picture, and a double tap goes back to 1x.
 */
class ZoomImageActivity : AppCompatActivity() {

    lateinit var progressBar: ProgressBar
    lateinit var imageView: ImageView
    var bitmap: Bitmap? = null

    private val matrix = Matrix()
    /**
     * The total zoom relative to the fitted picture, kept within 1..5 by onScale. At 1 the picture
     * is not zoomed, and dragging is off.
     */
    private var scale = 1f
    /**
     * The last pointer position, so each move applies only the distance moved since the previous
     * event.
     */
    private var lastX = 0f
    private var lastY = 0f
    /**
     * The eventTime of the previous ACTION_DOWN, used to spot a double tap.
     */
    private var lastTap = 0L

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        root.setBackgroundColor(Color.BLACK)
        imageView = ImageView(this)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        root.addView(imageView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        progressBar = ProgressBar(this)
        root.addView(progressBar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setContentView(root)

        val detector = ScaleGestureDetector(this, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(d: ScaleGestureDetector): Boolean {
                // Example: at scale 4 a pinch factor of 1.5 would give 6, which is clamped to 5,
                // so the matrix is scaled by 5/4 = 1.25 instead. At either bound the factor
                // becomes 1 and the picture stops changing size.
                val next = (scale * d.scaleFactor).coerceIn(1f, 5f)
                val factor = next / scale
                startMatrix()
                matrix.postScale(factor, factor, d.focusX, d.focusY)
                scale = next
                imageView.imageMatrix = matrix
                return true
            }
        })
        imageView.setOnTouchListener { _, event ->
            detector.onTouchEvent(event)
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.x
                    lastY = event.y
                    // Two downs less than 300 ms apart reset the zoom. The time is recorded after
                    // every down, so a third quick tap pairs with the second and resets again.
                    if (event.eventTime - lastTap < 300) resetZoom()
                    lastTap = event.eventTime
                }
                MotionEvent.ACTION_MOVE -> {
                    // The drag is skipped during a pinch so that translation doesn't fight the
                    // focus-point scaling. At 1x the picture stays fitted and doesn't move.
                    if (!detector.isInProgress && scale > 1f) {
                        startMatrix()
                        matrix.postTranslate(event.x - lastX, event.y - lastY)
                        imageView.imageMatrix = matrix
                    }
                    // Updated even when no drag was applied, so the next drag starts from the
                    // finger's current spot instead of jumping.
                    lastX = event.x
                    lastY = event.y
                }
                MotionEvent.ACTION_POINTER_UP -> {
                    // When a finger lifts, the anchor moves to a finger that stays down (index 1
                    // if the first one lifted, else 0). Without this, the next move would measure
                    // from the lifted finger and the picture would jump.
                    val keep = if (event.actionIndex == 0) 1 else 0
                    lastX = event.getX(keep)
                    lastY = event.getY(keep)
                }
            }
            // Consuming every event keeps the stream coming to this listener, including the moves
            // and pointer events that follow ACTION_DOWN.
            true
        }

        val url = intent.getStringExtra("Image")
        Glide.with(this).load(url).listener(ZoomImageLoadListener(this)).into(imageView)
    }

    /**
     * Switches from the fitted picture to a matrix that starts from the fitted placement.
     */
    private fun startMatrix() {
        if (imageView.scaleType != ImageView.ScaleType.MATRIX) {
            // The FIT_CENTER matrix is copied once so the picture stays where it was. Later calls
            // find MATRIX already set and keep adding to the accumulated transforms.
            matrix.set(imageView.imageMatrix)
            imageView.scaleType = ImageView.ScaleType.MATRIX
        }
    }

    private fun resetZoom() {
        scale = 1f
        matrix.reset()
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
    }

    companion object {
        /**
         * The drawable's pixels as a bitmap; a BitmapDrawable gives its own bitmap.
         */
        @JvmStatic
        fun drawableToBitmap(drawable: Drawable?): Bitmap {
            // A BitmapDrawable returns its own bitmap instead of a copy, so a caller that changes
            // the result also changes the drawable's pixels.
            if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
            // A null drawable, or one with no intrinsic size (such as a colour), gets a 1-by-1
            // bitmap. Example: a drawable of 0 by 0 becomes a 1x1 ARGB_8888 bitmap, and a null one
            // leaves it transparent.
            val width = if (drawable != null && drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
            val height = if (drawable != null && drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            if (drawable != null) {
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
            }
            return bitmap
        }
    }
}
