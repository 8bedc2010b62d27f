/*
 * Handles a row click, with the case fixed at construction and the Int passed to invoke used as a
 * position in the screen adapter's visibleItems. Case 0 opens a ProfileBottomSheet on the block
 * screen. Otherwise it opens the liker's profile for VIP or admin viewers and shows the VIP dialog
 * to everyone else.
 */
package app.adapter

import app.profile.ProfileBottomSheet
import app.profile.likers.ProfileLikersFragment
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.activity.admin.blocklist.AdminUsersBlockActivity
import com.bs.doostino.app.model.ProfileLikerResponse
import com.bs.doostino.app.model.Users

class ItemClickHandler(val original: Any?, val index: Int) : Function1<Int, Unit> {

    /**
     * The parameter shadows the constructor's index, so the case is chosen by this.index.
     */
    override fun invoke(index: Int) {
        when (this.index) {
            0 -> {
                // fails while the screen's binding is not initialised yet
                (original as AdminUsersBlockActivity).binding
                var user = (original as AdminUsersBlockActivity).adapter.visibleItems
                ProfileBottomSheet(original as AdminUsersBlockActivity, user[index] as Users.User)
            }
            else -> {
                if (AppPrefs.getProfile((original as ProfileLikersFragment).requireContext()).isVIP ||AppPrefs.getProfile((original as ProfileLikersFragment).requireContext()).isAdmin) {
                    val user = (original as ProfileLikersFragment).adapter.visibleItems
                    (original as ProfileLikersFragment).openProfile((user[index] as ProfileLikerResponse.Liker).liker.id)
                } else {
                    (original as ProfileLikersFragment).showVipDialog()
                }
            }
        }

    }
}
