package app.confirm

import android.content.Intent
import app.dialog.ActionEvent
import app.dialog.DialogButtonListener
import app.profile.ProfileBottomSheet
import com.bs.doostino.app.activity.shop.ShopActivity

/**
 * The confirm button of the profile sheet's "VIP only" dialog (kind 2): opens the shop, where the
 * subscription is bought.
 */
class ConfirmAction(val target: Any, val kind: Int) : DialogButtonListener {

    override fun onButtonClick(dialog: ActionEvent?) {
        val sheet = target as ProfileBottomSheet
        sheet.context.startActivity(Intent(sheet.context, ShopActivity::class.java))
    }
}
