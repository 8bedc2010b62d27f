package app.ui

import android.content.Intent
import app.profile.ProfileBottomSheet
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.activity.shop.ShopActivity

/**
 * A tap on a notification opens the profile of the user it is about. Likes and visits are shown
 * blurred to non-VIP users, and for them the tap opens the shop instead.
 */
class NotificationClickHandler(private val fragment: NotificationsFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val notif = fragment.notifAt(position) ?: return
        val context = fragment.requireContext()
        val user = notif.body?.user ?: return
        if (!AppPrefs.getProfile(context).isVIP && notif.body.type != null) {
            fragment.startActivity(Intent(context, ShopActivity::class.java))
            return
        }
        ProfileBottomSheet(context, user)
    }
}
