/*
 * Wraps a deferred action as a Runnable. The constructor stores an untyped target and an integer
 * kind. run casts the target to the type that kind expects and then acts on it. A target of the
 * wrong type throws ClassCastException. Any kind without a branch (2, 4 to 6, or above 9) does
 * nothing.
 */
package app.chat.ui

import android.view.View
import app.chat.ChatCache
import app.domaincheck.hide
import com.bs.doostino.app.call2.ui.CallActivity
import com.bs.doostino.app.widgets.ExpandableTextView
import org.webrtc.VideoFrame

/**
 * Runs one of several deferred actions on [target]; [kind] selects which one.
 */
class ActionRunner(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as ChatListFragment
                fragment.binding!!.loadingOverlay.hide()
            }
            1 -> {
                val cache = target as ChatCache
                cache.cache?.values?.forEach { it.refresh() }
            }
            3 -> {
                val activity = target as CallActivity
                activity.finish()
            }
            7 -> {
                val etv = target as ExpandableTextView
                ExpandableTextView.applyState(etv)
            }
            8 -> {
                val buf = target as VideoFrame.I420Buffer
                buf.release()
            }
            9 -> {
                val bab = target as View
                bab.requestLayout()
            }
        }
    }
}
