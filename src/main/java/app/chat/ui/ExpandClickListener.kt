package app.chat.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.activity.SplashActivity
import com.bs.doostino.app.activity.main.MainActivity

/**
 * Kind 0 is the chats screen's button: it opens the home screen's list menu (random match, online,
 * city, ...). Kind 2 is the update dialog's store button: it opens the app's page in Myket, or its
 * web page when Myket is not installed.
 */
class ExpandClickListener(
    private val owner: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = owner as MainTabsFragment
                (fragment.requireActivity() as MainActivity).imgAction()
            }
            else -> {
                val activity = owner as SplashActivity
                val pkg = activity.packageName
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("myket://details?id=$pkg")))
                } catch (e: ActivityNotFoundException) {
                    try {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://myket.ir/app/$pkg")))
                    } catch (e2: ActivityNotFoundException) {
                        AppUiUtils.showToast(activity, "اپلیکیشن مایکت بر روی گوشی شما نصب نیست", 0)
                    }
                }
            }
        }
    }
}
