/*
 * On a long press, opens ProfileBottomSheet with the profile from AppPrefs, but only for admins.
 */
package app.main.listeners

import android.view.View
import app.profile.ProfileBottomSheet
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.activity.main.MainActivity

class ProfileLongClickListener : View.OnLongClickListener {

    private var activity: MainActivity? = null

    constructor(activity: MainActivity?) {
        this.activity = activity
    }

    override fun onLongClick(v: View): Boolean {
        if (activity!!.isAdmin) {
            val profile = AppPrefs.getProfile(activity!!)
            ProfileBottomSheet(activity!!, profile)
        }
        // Returning false leaves the long press unconsumed, for admins and others alike.
        return false
    }
}
