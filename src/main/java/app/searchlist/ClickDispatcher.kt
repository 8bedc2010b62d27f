/*
 * Routes a view click to one of several unrelated actions, picked by kind, on a target that is
 * cast to the type that kind expects. A wrong target type for a kind throws ClassCastException at
 * click time. Kind 1 and any value not listed fall into the last branch, so their target must be a
 * MainActivity. The spinner and pager branches only act when there is somewhere to go, so repeated
 * clicks are harmless.
 */
package app.searchlist

import android.content.Intent
import android.os.Build
import android.view.View
import app.profile.ProfileBottomSheet
import com.bs.doostino.app.activity.admin.usertransfer.AdminUserTransferActivity
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.widgets.CustomSpinner

class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as SearchFilterViews).switchFirst?.performClick()
            2 -> {
                val spinner = target as CustomSpinner
                if (!spinner.isPopupShowing) {
                    spinner.showDropDown()
                }
            }
            3 -> {
                val viewPager2 = (target as ProfileBottomSheet).binding.holder
                // adapter must be non-null. With 3 items the last index is 2, so from page 2 the
                // click leaves the pager where it is.
                if (viewPager2.currentItem < viewPager2.adapter!!.itemCount - 1) {
                    viewPager2.currentItem = viewPager2.currentItem + 1
                }
            }
            4 -> (target as AdminUserTransferActivity).onBackPressed()
            else -> {
                val activity = target as MainActivity
                // Opens this app's notification settings; the extras differ by API level
                try {
                    val intent = Intent()
                    // Only above API 26 is an extra intent flag added; at exactly 26 the same
                    // action and package extra go out without it.
                    if (Build.VERSION.SDK_INT > 26) {
                        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                        intent.addFlags(268435456)
                    } else if (Build.VERSION.SDK_INT == 26) {
                        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                    } else {
                        // Below API 26 the package goes under "app_package" and the uid under
                        // "app_uid" instead of the provider extra key.
                        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        intent.putExtra("app_package", activity.packageName)
                        intent.putExtra("app_uid", activity.applicationInfo.uid)
                    }
                    // Any exception from building or starting the intent is swallowed, so on
                    // failure the click simply does nothing.
                    activity.startActivity(intent)
                } catch (e: Exception) {}
            }
        }
    }
}
