package app.dispatch2

import android.app.Activity
import android.util.Log
import androidx.camera.core.f_2
import app.profile.ProfileBottomSheet
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.activity.main.MainActivity
import com.google.android.material.tabs.TabLayout
import com.tougee.recorderview.AudioRecordView
import java.util.LinkedHashSet
import org.webrtc.EglBase
import x.K0_2

class ViewTaskRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // A null target is tolerated here only.
            0 -> (target as f_2?)?.b()
            1 -> (target as AudioRecordView).d()
            2 -> com.adivery.sdk.networks.adivery.f_2.a_2.a(
                    target as com.adivery.sdk.networks.adivery.f_2.a_2
            )
            3 -> (target as d8.G_2.a_2).run {
                Log.w(
                        "FirebaseMessaging",
                        "Service took too long to process intent: ${a.action} finishing."
                )
                // Completes with null after the timeout so the waiting side is released.
                b.d(null)
            }

            4 -> (target as ProfileBottomSheet).run {
                timer?.cancel()
                AppUiUtils.showToast(
                        context as Activity,
                        "\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0628\u0627\u0632\u06cc \u0631\u062f \u0634\u062f",
                        0
                )
                pendingDialog?.dismiss()
            }

            5 -> (target as EglBase.EglConnection).release()
            6 -> for (session in target as LinkedHashSet<K0_2>) session.c().l(session)
            7 -> (target as MainActivity).run {
                isAdsLimitActive = true
                // Starts the tap target at most once. `c` is set before a() so it cannot re-enter.
                if (tapTarget.b.isNotEmpty() && !tapTarget.c)
                    tapTarget.run {
                        c = true
                        a()
                    }
            }

            else -> (target as TabLayout).run {
                // The last tab index, e.g. 3 when there are 4 tabs. The tab at index 2 is then
                // disabled.
                val supportId = tabCount - 1
                h(supportId)?.a()
                h(2)?.g?.isEnabled = false
            }
        }
    }
}
