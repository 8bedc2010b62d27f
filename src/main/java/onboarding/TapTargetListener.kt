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
        AppPrefs.putBooleanPref(activity, "tapraget_once_opened", true)
    }

    override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) {
    }

    override fun onSequenceCanceled(lastTarget: TapTarget) {
    }
}
