package onboarding

import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.activity.main.MainActivity
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence

/**
 * The main screen's walkthrough is shown until it has been gone through once: finishing it
 * stores "tapraget_once_opened", which also unlocks the menu.
 */
class TapTargetListener(val activity: MainActivity) : TapTargetSequence.Listener {

    override fun onSequenceFinish() {
        // busy is cleared and the flag stored right away, while the menu opens only after
        // 2000 ms.
        activity.busy = false
        AppPrefs.putBooleanPref(activity, "tapraget_once_opened", true)
        activity.handler.postDelayed({ activity.imgmenu() }, 2000L)
    }

    override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) {
        // A tap on the user lists (id 1) opens them; a tap on the menu (id 4) records the opened
        // flag before opening it. Other targets only advance the sequence.
        when (lastTarget.id()) {
            1 -> activity.imgAction()
            4 -> {
                AppPrefs.putBooleanPref(activity, "tapraget_once_opened", true)
                activity.imgmenu()
            }
        }
    }

    override fun onSequenceCanceled(lastTarget: TapTarget) {
    }
}
