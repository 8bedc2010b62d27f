/*
 * Runs a deferred view action chosen by kind. Kind 4 cancels a profile sheet's timer, shows a
 * toast and dismisses its pending dialog, and kind 5 releases an EGL connection. Kind 7 marks
 * MainActivity busy before starting its tap target sequence, and any other kind works on a
 * TabLayout.
 */
package app.dispatch2

import android.app.Activity
import app.profile.ProfileBottomSheet
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.activity.main.MainActivity
import com.google.android.material.tabs.TabLayout
import org.webrtc.EglBase

class ViewTaskRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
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
            7 -> (target as MainActivity).run {
                busy = true
                // Starts the tap target sequence; start() runs it at most once.
                tapTargetSequence?.start()
            }

            else -> (target as TabLayout).run {
                // Selects the last tab and disables the view of tab index 2; with 5 tabs,
                // supportId is 4. With fewer than 3 tabs, getTabAt(2) returns null and nothing is
                // disabled.
                val supportId = tabCount - 1
                getTabAt(supportId)?.select()
                getTabAt(2)?.view?.isEnabled = false
            }
        }
    }
}
