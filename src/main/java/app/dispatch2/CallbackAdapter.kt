/*
 * Serves as a single listener for callbacks from the camera, dialog, list, WebRTC video and
 * rewarded-ad APIs. Each override casts the one host reference to the type that callback needs and
 * forwards the call. An instance therefore works only for the callbacks whose expected type
 * matches its host; any other cast throws ClassCastException. No state is kept beyond host.
 */
package app.dispatch2

import G.f_2
import G.t_2
import android.view.Surface
import android.widget.Toast
import androidx.camera.core.impl.g0_2
import androidx.core.content.FileProvider
import app.dialog.ActionEvent
import app.dialog.click.DialogButtonListener
import app.reports.UserReportCallback
import app.reports.UserReportPresenter
import app.ui3.ItemRemovedListener
import com.adivery.sdk.`g_2$b$a`
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.model.AdminReportResponse
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import java.io.File
import org.webrtc.VideoFrame
import org.webrtc.VideoSink
import org.webrtc.VideoSource

class CallbackAdapter(val host: Any) :
        g0_2.a_2, b0.g_2.b_2.a_2,
    ItemRemovedListener, OnUserEarnedRewardListener, g.a_2, DialogButtonListener, VideoSink,
    y7.e_2 {
    override fun a(surface: Surface) {
        (host as W.t_2).o(surface)
    }

    /**
     * p0 must be a Boolean. When it is true, capture.jpg is created in the cache directory,
     * photoUri is derived from it through the FileProvider authority packageName plus ".provider",
     * and pickImageLauncher is launched with that URI. When it is false, a short toast is shown
     * and the activity finishes.
     */
    override fun b(p0: Any) {
        (host as ProfileActivity).run {
            if (p0 as Boolean) {
                File(applicationContext.cacheDir, "capture.jpg").also {
                    photoUri = FileProvider.c(this, "$packageName.provider").b(it)
                    pickImageLauncher.a(photoUri!!)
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

    override fun c(g0: g0_2) {
        (host as t_2).run {
            try {
                // A null image is ignored. When host's a is null, the image is closed at once
                // because nothing remains to take it. Otherwise it is paired with a and handed to
                // d's b consumer. An IllegalStateException while acquiring the image is logged,
                // not rethrown.
                g0.a()?.let { image ->
                    if (a == null) {
                        E.Y_2.e(
                                "CaptureNode",
                                "Postview image is closed due to request completed or aborted"
                        )
                        image.close()
                    } else {
                        d!!.b.accept(f_2(a, image))
                    }
                }
            } catch (e: IllegalStateException) {
                E.Y_2.c("CaptureNode", "Failed to acquire latest image of postview", e)
            }
        }
    }

    override fun onPressed(p0: ActionEvent) {
        ProfileEditActivity.superOnBackPressed(host as ProfileEditActivity)
    }

    /**
     * Ignores its argument and returns host itself.
     */
    override fun g(p0: y7.r_2): Any {
        return host
    }

    override fun onItemRemoved(index: Int) {
        val screen = (host as UserReportPresenter)
        // index addresses adapter.visibleItems, and the entry there must be an
        // AdminReportResponse.Report. The list is not changed here; the index is passed on inside
        // UserReportCallback.
        val reportId = (screen.adapter.visibleItems[index] as AdminReportResponse.Report).get_id()
        screen.handleReport(reportId, UserReportCallback(screen, index))
    }

    override fun onFrame(frame: VideoFrame?) {
        VideoSource.b(host as VideoSource, frame)
    }

    override fun onUserEarnedReward(p0: RewardItem) {
        `g_2$b$a`.a(host as com.adivery.sdk.g_2, p0)
    }
}
