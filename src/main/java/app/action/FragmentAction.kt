package app.action

import app.profile.ProfileBottomSheet
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.activity.admin.avatar.AdminAvatarsActivity
import profile.visits.VisitFragment

/**
 * A row click of a list, called with the row's adapter position. kind selects the screen, and
 * target must be that screen or the cast throws: 1 is the admin avatar review list, any other
 * kind the profile visitors list.
 */
class FragmentAction(val target: Any, val kind: Int) : Function1<Int, Unit> {

    override fun invoke(position: Int) {
        when (kind) {
            1 -> {
                // The admin opens the profile of the user whose avatar is under review.
                val activity = target as AdminAvatarsActivity
                ProfileBottomSheet(activity, activity.adapter.visibleItems[position])
            }
            else -> {
                // Visitors' profiles open for VIP or admin users only, as their names are shown
                // blurred to everyone else; the others get the upgrade dialog.
                val fragment = target as VisitFragment
                val profile = AppPrefs.getProfile(fragment.requireContext())
                if (profile.isVIP || profile.isAdmin) {
                    ProfileBottomSheet(fragment.requireContext(), fragment.adapter.visibleItems[position].visitor)
                } else {
                    fragment.showUpgradeDialog()
                }
            }
        }
    }
}
