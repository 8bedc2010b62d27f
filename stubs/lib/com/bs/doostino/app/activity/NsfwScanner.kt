// Stands in for the on-device NSFW model the app scans images with (open_nsfw_android's
// NSFWHelper, not served): scanBitmap gives an image's nude and safe scores. The stand-in has no
// model: every image scores nsfwScore 0 and sfwScore 1 unless a test sets nsfwScore.
package com.bs.doostino.app.activity

import android.graphics.Bitmap
import android.os.SystemClock
import app.domaincheck.ScanScores

object NsfwScanner {
    @JvmStatic
    var nsfwScore = 0f

    @JvmStatic
    fun scanBitmap(bitmap: Bitmap?): ScanScores {
        val start = SystemClock.elapsedRealtime()
        val score = nsfwScore
        return ScanScores(score, 1f - score, 0L, SystemClock.elapsedRealtime() - start)
    }
}
