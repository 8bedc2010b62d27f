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

    /**
     * busy is cleared and the flag stored right away, while the menu opens only 2 s later.
     */
    override fun onSequenceFinish() {
        activity.busy = false
        AppPrefs.putBooleanPref(activity, "tapraget_once_opened", true)
        activity.handler.postDelayed({ activity.imgmenu() }, 2000)
    }

    /**
     * Target 1 (the user lists) opens its menu; target 4 (the main menu) stores the flag before
     * opening the drawer. The other targets only advance the sequence.
     */
    override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) {
        when (lastTarget.id()) {
            1 -> activity.imgAction()
            4 -> {
                AppPrefs.putBooleanPref(activity, "tapraget_once_opened", true)
                activity.imgmenu()
            }
        }
    }

    /**
     * Cancelling leaves the remaining targets unshown and busy set.
     */
    override fun onSequenceCanceled(lastTarget: TapTarget) {
    }
}
