package com.bs.doostino.app.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.os.SystemClock
import app.domaincheck.ScanScores

/**
 * The on-device NSFW classifier the app calls (its model and native engine are not in the tree):
 * a plain stand-in that scores a bitmap by its share of skin-toned pixels, sampled on a grid, and
 * reports the same ScanScores the engine gives (nsfw + sfw = 1, load and scan times in ms).
 */
object NsfwScanner {
    private const val GRID = 64

    fun scanBitmap(bitmap: Bitmap): ScanScores {
        val loadStart = SystemClock.elapsedRealtime()
        val w = bitmap.width
        val h = bitmap.height
        val loadTime = SystemClock.elapsedRealtime() - loadStart
        val scanStart = SystemClock.elapsedRealtime()
        var samples = 0
        var skin = 0
        if (w > 0 && h > 0) {
            val hsv = FloatArray(3)
            for (gy in 0 until GRID) {
                for (gx in 0 until GRID) {
                    val pixel = bitmap.getPixel(gx * w / GRID, gy * h / GRID)
                    Color.colorToHSV(pixel, hsv)
                    samples++
                    // Skin tones: red to orange hue, moderate saturation, not too dark.
                    if ((hsv[0] <= 50f || hsv[0] >= 340f) && hsv[1] in 0.15f..0.75f && hsv[2] >= 0.35f) skin++
                }
            }
        }
        val nsfw = if (samples == 0) 0f else skin.toFloat() / samples
        return ScanScores(nsfw, 1f - nsfw, loadTime, SystemClock.elapsedRealtime() - scanStart)
    }
}
