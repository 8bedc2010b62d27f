package com.bs.doostino.app.activity.profile

import android.app.Activity
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.event.WhoLikeMeEvent
import com.bs.doostino.app.model.ProfileLikerResponse
import app.profile.likers.ProfileLikersFragment
import org.greenrobot.eventbus.EventBus

/**
 * Mode 0: closes [ProfileActivity] and asks for the "who liked me" list.
 * Other modes: opens the tapped liker's profile for VIP or admin users, otherwise offers VIP.
 */
class WhoLikeMeHandler(val target: Any, val mode: Int) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (mode) {
            0 -> {
                val activity: Activity = target as ProfileActivity
                // The position must be an Int, or this throws ClassCastException.
                o as Int
                // The activity is finished first and the event is posted afterwards.
                activity.finish()
                EventBus.getDefault().post(WhoLikeMeEvent())
            }

            else -> {
                val fragment = target as ProfileLikersFragment
                val position = o as Int
                // The position indexes visibleItems, the filtered list, not the full data. The
                // item there must be a Liker.
                val liker = (fragment.adapter.visibleItems[position] as ProfileLikerResponse.Liker).liker
                // Either VIP or admin is enough to open the profile; all other users get the VIP
                // dialog.
                if (!AppPrefs.getProfile(fragment.requireContext()).isVIP()
                    && !AppPrefs.getProfile(fragment.requireContext()).isAdmin()
                ) {
                    fragment.showVipDialog()
                } else {
                    fragment.openProfile(liker.id)
                }
            }
        }
    }
}
