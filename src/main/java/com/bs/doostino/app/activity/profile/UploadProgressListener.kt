/*
 * Reports upload progress by logging the percent and setting the activity's loading dialog to that
 * percent out of 100; if loadingDialog is null, the dialog step is skipped.
 */
package com.bs.doostino.app.activity.profile

import android.util.Log
import app.ui3.ProgressRequestBody

class UploadProgressListener(private val activity: ProfileActivity) :
    ProgressRequestBody.Listener {
    override fun onProgress(percent: Int) {
        Log.i("progress", "%$percent")
        activity.loadingDialog?.setProgress(100, percent)
    }
}
