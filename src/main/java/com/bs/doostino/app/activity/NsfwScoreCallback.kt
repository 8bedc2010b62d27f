package com.bs.doostino.app.activity

import android.widget.Toast
import app.domaincheck.ScanScores

/** Shows an admin the NSFW scores of the picture open in [ZoomImageActivity]. */
class NsfwScoreCallback(private val activity: ZoomImageActivity) : (ScanScores) -> Unit {
    override fun invoke(scores: ScanScores) {
        if (activity.isFinishing) return
        Toast.makeText(activity, scores.toString(), Toast.LENGTH_LONG).show()
    }
}
