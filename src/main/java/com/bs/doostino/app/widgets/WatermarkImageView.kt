/*
 * Shows an image with six copies of a watermark stamped on it. The image setters store the picture
 * in sourceBitmap and call applyWatermark. applyWatermark copies the picture and draws either the
 * custom watermark bitmap or one rendered from the text. It then hands the result to the base
 * ImageView. Settings come from XML attributes at construction and from setters that each redraw
 * at once.
 */
package com.bs.doostino.app.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.palette.graphics.Palette
import com.bs.doostino.app.R

class WatermarkImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs, 0) {

    /**
     * When set, this image is stamped instead of the text.
     */
    private var watermarkBitmap: Bitmap? = null
    private var watermarkText = ""
    /**
     * Only affects text watermarks, which are rebuilt on every applyWatermark call.
     */
    private var watermarkAlpha = 160
    private var watermarkTextSize = 60f
    private var sourceBitmap: Bitmap? = null
    /**
     * Alpha of the paint that stamps the watermark onto the image, applied on top of any alpha
     * inside the watermark itself.
     */
    private val overlayAlpha = 200
    /**
     * Replaced by a new copy on each watermarked draw; the plain-source path leaves the previous
     * value in place.
     */
    var watermarkedBitmap: Bitmap? = null
        private set

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.WatermarkImageView, 0, 0
        )
        try {
            watermarkText = typedArray.getString(
                R.styleable.WatermarkImageView_watermarkText
            ) ?: ""
            // read but currently unused
            typedArray.getInt(
                R.styleable.WatermarkImageView_watermarkCount,
                12
            )
            watermarkAlpha = typedArray.getInt(
                R.styleable.WatermarkImageView_watermarkAlpha,
                160
            )
            // getDimension converts dp or sp values from XML into pixels.
            watermarkTextSize = typedArray.getDimension(
                R.styleable.WatermarkImageView_watermarkTextSize, 60f
            )
            // read but currently unused
            typedArray.getColor(
                R.styleable.WatermarkImageView_watermarkTextColor, Color.WHITE
            )
        } finally {
            // The finally block recycles the TypedArray even if a read throws.
            typedArray.recycle()
        }
    }

    // The palette is generated asynchronously, so the returned value is whatever
    // the listener has stored by the time this returns.
    private fun getWatermarkColor(): Int {
        var dominantColor = 0
        // Reached only through applyWatermark, which returns early when sourceBitmap is null.
        val bitmap = sourceBitmap!!
        Palette.Builder(bitmap).generate(object : Palette.PaletteAsyncListener {
            override fun onGenerated(palette: Palette?) {
                val swatch = palette?.dominantSwatch ?: return
                dominantColor = swatch.rgb
            }
        })
        return dominantColor
    }

    fun applyWatermark() {
        val source = sourceBitmap ?: return
        // With neither text nor a custom watermark, the source is shown unchanged.
        if (watermarkText.isEmpty() && this.watermarkBitmap == null) {
            super.setImageBitmap(source)
            return
        }

        // The custom bitmap wins over the text, and the text bitmap is rendered anew on each call.
        val watermarkBitmap = this.watermarkBitmap ?: createTextWatermark()
        // The copy is mutable so the canvas can draw on it, leaving the source untouched.
        watermarkedBitmap = source.copy(Bitmap.Config.ARGB_8888, true)
        val resultBitmap = watermarkedBitmap!!

        val canvas = Canvas(resultBitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            alpha = overlayAlpha
        }

        // Positions use the view's size, not the bitmap's; before layout both are 0.
        val viewWidth = width
        val viewHeight = height
        val watermarkWidth = watermarkBitmap.width
        val watermarkHeight = watermarkBitmap.height

        // Example: a 1000x800 view and a 200x100 watermark give x 50 or 750, and y 50, 350 or 700.
        val posX = listOf(
            50f,
            50f,
            50f,
            (viewWidth - watermarkWidth).toFloat() - 50f,
            (viewWidth - watermarkWidth).toFloat() - 50f,
            (viewWidth - watermarkWidth).toFloat() - 50f
        )
        val posY = listOf(
            50f,
            (viewHeight - watermarkHeight) / 2f,
            (viewHeight - watermarkHeight).toFloat(),
            50f,
            (viewHeight - watermarkHeight) / 2f,
            (viewHeight - watermarkHeight).toFloat()
        )

        // Pairs the lists into six stamps: left and right columns, each at top, middle and bottom.
        posX.zip(posY).forEach { (x, y) ->
            canvas.drawBitmap(watermarkBitmap, x, y, paint)
        }
        // Calls the base setter so the override does not overwrite sourceBitmap and re-enter
        // applyWatermark.
        super.setImageBitmap(resultBitmap)
    }

    /**
     * Measures the text and renders it centred on a bitmap padded by 80 px in each dimension.
     */
    private fun createTextWatermark(): Bitmap {
        val layoutMetrics = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = watermarkTextSize
            color = getWatermarkColor()
            alpha = watermarkAlpha
            textAlign = Paint.Align.CENTER
        }

        return if (watermarkText.isEmpty()) {
            val combinedText = "© Watermark"
            val bounds = Rect().also {
                layoutMetrics.getTextBounds(combinedText, 0, combinedText.length, it)
            }
            val width = bounds.width() + 80
            val height = bounds.height() + 80
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).apply {
                // With a 40 px text height the bitmap is 120 px tall, and the baseline sits at 20
                // + 60 = 80.
                drawText(
                    combinedText,
                    (width / 2).toFloat(),
                    (bounds.height() / 2 + height / 2).toFloat(),
                    layoutMetrics
                )
            }
            bitmap
        } else {
            val bounds = Rect().also {
                layoutMetrics.getTextBounds(watermarkText, 0, watermarkText.length, it)
            }
            val width = bounds.width() + 80
            val height = bounds.height() + 80
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).apply {
                drawText(
                    watermarkText,
                    (width / 2).toFloat(),
                    (bounds.height() / 2 + height / 2).toFloat(),
                    layoutMetrics
                )
            }
            bitmap
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the composed copy is recycled; sourceBitmap is left alone.
        watermarkedBitmap?.recycle()
    }

    override fun setImageBitmap(bitmap: Bitmap?) {
        // A null bitmap only clears sourceBitmap; the image already shown stays on screen.
        sourceBitmap = bitmap
        if (bitmap != null) {
            applyWatermark()
        }
    }

    override fun setImageResource(resId: Int) {
        // If the resource cannot be decoded to a bitmap, sourceBitmap is null and applyWatermark
        // does nothing.
        sourceBitmap = BitmapFactory.decodeResource(resources, resId)
        applyWatermark()
    }

    fun setImageResourceWithWatermark(resId: Int) {
        sourceBitmap = BitmapFactory.decodeResource(resources, resId)
        applyWatermark()
    }

    fun setImageWithWatermark(bitmap: Bitmap) {
        sourceBitmap = bitmap
        applyWatermark()
    }

    fun setWatermarkAlpha(alpha: Int) {
        // Values above 255 are capped, so 300 becomes 255.
        watermarkAlpha = alpha.coerceAtMost(255)
        applyWatermark()
    }

    fun setWatermarkBitmap(bitmap: Bitmap) {
        watermarkBitmap = bitmap
        applyWatermark()
    }

    fun setWatermarkCount(count: Int) {
        applyWatermark()
    }

    fun setWatermarkText(text: String) {
        watermarkText = text
        applyWatermark()
    }

    companion object {
        const val DEFAULT_OFFSET: Int = 0
    }
}
