package listeners

import android.view.View
import app.domaincheck.showToast
import com.bs.doostino.app.activity.main.MainActivity

/**
 * The VIP badge on the home screen, shown only to VIP users: a tap says the VIP account is on,
 * like the view-boost badge beside it. kind keeps the shape of the other badge listeners.
 */
class VipBadgeClickListener(val activity: MainActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        showToast(activity, "حساب ویژه (VIP) برای شما فعال است")
    }
}
