/*
 * Logs each upload progress value and shows it on the dialog as a value out of 100.
 */
package app.chat.ui

import android.util.Log
import app.dialog.ActionEvent
import app.ui3.ProgressRequestBody

class ProgressLogger(val progressDialog: ActionEvent) : ProgressRequestBody.Listener {

    override fun onProgress(i: Int) {
        Log.i("progress", "%$i")
        progressDialog.setProgress(100, i)
    }
}
