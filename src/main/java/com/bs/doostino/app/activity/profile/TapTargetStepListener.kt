package com.bs.doostino.app.activity.profile

import com.bs.doostino.app.AppPrefs

class TapTargetStepListener(
    private val activity: ProfileActivity,
    private val step: Long
) : n4.e_2.l_2() {
    override fun d(view: n4.e_2) {
        // Saving step + 1 lets the tip sequence resume at the following step.
        AppPrefs.putLongPref(activity, "taptarget_profile_edit2", step + 1)
        activity.showMoreVisitTip()
    }
}
