/*
 * When the tap-target hint is dismissed, whether by the user or not, stores step + 1 under
 * taptarget_profile_edit2 and then calls the activity's showMoreVisitTip.
 */
package com.bs.doostino.app.activity.profile

import com.bs.doostino.app.AppPrefs
import com.getkeepsafe.taptargetview.TapTargetView

class TapTargetStepListener(
    private val activity: ProfileActivity,
    private val step: Long
) : TapTargetView.Listener() {
    override fun onTargetDismissed(view: TapTargetView, userInitiated: Boolean) {
        AppPrefs.putLongPref(activity, "taptarget_profile_edit2", step + 1)
        activity.showMoreVisitTip()
    }
}
