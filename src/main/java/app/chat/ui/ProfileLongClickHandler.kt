/*
 * Long-press handler for a header entry that builds a profile sheet for unverified users and
 * attaches a dismiss listener made from the fragment.
 */
package app.chat.ui

import androidx.fragment.app.FragmentActivity
import app.action.Function1
import app.profile.ProfileBottomSheet
import com.bs.doostino.app.model.Users

class ProfileLongClickHandler(val user: Users.User, val fragment: MainTabsFragment) : Function1<Any?, Unit> {
    override fun invoke(position: Any?) {
        position as Int
        // A long press on a verified user does nothing here.
        if (user.isVerified) {
            return
        }

        val activity: FragmentActivity = fragment.requireActivity()
        // fails early when the fragment's views are not bound
        fragment.binding
        val profileBottomSheet = ProfileBottomSheet(activity, user)
        profileBottomSheet.setOnDismissListener(
            ModuleCallbacks(fragment)
        )
    }
}
