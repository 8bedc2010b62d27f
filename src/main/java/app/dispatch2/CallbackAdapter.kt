package app.dispatch2

import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.FileProvider
import app.dialog.ActionEvent
import app.dialog.DialogButtonListener
import app.reports.UserReportCallback
import app.reports.UserReportPresenter
import app.ui3.ItemRemovedListener
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.model.AdminReportResponse
import java.io.File

/**
 * Every override casts `host` to the type it needs, so only the callback matching the host's real
 * type may be invoked.
 */
class CallbackAdapter(val host: Any) :
    ItemRemovedListener, ActivityResultCallback<Any?>, DialogButtonListener {
    override fun onActivityResult(p0: Any?) {
        (host as ProfileActivity).run {
            // `p0` must be a Boolean. True prepares a cache file and launches the picker; false
            // shows a toast and closes the screen.
            if (p0 as Boolean) {
                File(applicationContext.cacheDir, "capture.jpg").also {
                    // The authority "<packageName>.provider" must match the FileProvider authority
                    // declared in the manifest, or obtaining the URI fails.
                    photoUri = FileProvider.getUriForFile(this, "$packageName.provider", it)
                    pickImageLauncher.launch(photoUri!!)
                }
            } else {
                Toast.makeText(
                    this,
                    "\u0645\u062c\u0648\u0632 \u062f\u0648\u0631\u0628\u06cc\u0646 \u062f\u0627\u062f\u0647 \u0646\u0634\u062f!",
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }
        }
    }

    override fun onButtonClick(p0: ActionEvent) {
        ProfileEditActivity.superOnBackPressed(host as ProfileEditActivity)
    }

    override fun onItemRemoved(index: Int) {
        val screen = (host as UserReportPresenter)
        // The item at `index` must be an AdminReportResponse.Report. The index is also passed to
        // the callback.
        val reportId = (screen.adapter.visibleItems[index] as AdminReportResponse.Report).get_id()
        screen.handleReport(reportId, UserReportCallback(screen, index))
    }
}
