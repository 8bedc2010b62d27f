package chatrooms

import android.content.Intent
import android.view.MenuItem
import android.view.View
import app.main.listeners.AdminLongClickListener
import app.network2.ApiClient
import app.subscribe.SubscribeResponseCallback
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.GiftActivity
import com.bs.doostino.app.activity.OtherMyAppActivity
import com.bs.doostino.app.activity.PrivacyActivity
import com.bs.doostino.app.activity.block.BlockActivity
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.notification.NotificationActivity
import com.bs.doostino.app.activity.setting.SettingActivity
import com.bs.doostino.app.activity.shop.ShopActivity
import com.bs.doostino.app.activity.spam.SpamActivity
import com.google.android.material.navigation.NavigationView

/**
 * The items of the main screen's end drawer. Like the admin-bar items, each one starts its screen
 * and then lets the drawer close 500 ms later. kind is the slot the main screen gives its drawer
 * handler; the drawer has only this one.
 */
class NavigationItemListener(
    private val activity: MainActivity,
    private val kind: Int,
) : NavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_shop_premium_store -> open(ShopActivity::class.java)
            // The remove-ads subscription offer, the same one the profile load shows to users
            // who still see ads.
            R.id.menu_shop_ad_remove -> ApiClient.getApiCalls(activity).StorePackage(
                "subscription",
                null,
                "true",
                null,
                "remove_ads",
                "ichat1"
            ).enqueue(SubscribeResponseCallback(activity))
            R.id.menu_shop_notifs -> open(NotificationActivity::class.java)
            R.id.social_active -> shareApp()
            // Shown to admins only: asks before turning admin mode off, as the long press does.
            R.id.menu_admin_toggle -> AdminLongClickListener(activity).onLongClick(item.actionView ?: View(activity))
            R.id.drawer_settings -> open(SettingActivity::class.java)
            R.id.drawer_block_list -> open(BlockActivity::class.java)
            R.id.drawer_spam_list -> open(SpamActivity::class.java)
            R.id.drawer_gift -> open(GiftActivity::class.java)
            R.id.drawer_other_apps -> open(OtherMyAppActivity::class.java)
            R.id.drawer_privacy -> open(PrivacyActivity::class.java)
            // support() closes the drawer itself.
            R.id.drawer_support -> {
                activity.support()
                return true
            }
            else -> return false
        }
        activity.closeDrawerDelayed(500)
        return true
    }

    private fun open(screen: Class<*>) {
        activity.startActivity(Intent(activity, screen))
    }

    /** Offers the app's store page to any app that shares text. */
    private fun shareApp() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(
            Intent.EXTRA_TEXT,
            activity.getString(R.string.drawer_share_text, activity.getString(R.string.app_name), activity.packageName)
        )
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.drawer_share)))
    }
}
