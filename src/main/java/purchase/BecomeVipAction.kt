package purchase

import android.content.Intent
import app.dialog.ActionEvent
import app.dialog.DialogButtonListener
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.activity.shop.ShopActivity

/**
 * "Become VIP" in the profile editor's VIP-only dialog opens the shop. kind is 2, that dialog.
 */
class BecomeVipAction(val activity: ProfileEditActivity, val kind: Int) : DialogButtonListener {

    override fun onButtonClick(dialog: ActionEvent?) {
        activity.startActivity(Intent(activity, ShopActivity::class.java))
    }
}
