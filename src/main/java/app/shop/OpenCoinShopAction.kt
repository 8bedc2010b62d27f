package app.shop

import android.content.Intent
import app.dialog.ActionEvent
import app.dialog.DialogButtonListener
import app.profile.ProfileBottomSheet
import com.bs.doostino.app.activity.shop.ShopActivity

/**
 * Button of "not enough coins" after a coin transfer failed: opens the coin shop.
 */
class OpenCoinShopAction(private val host: ProfileBottomSheet) : DialogButtonListener {
    override fun onButtonClick(dialog: ActionEvent) {
        val context = host.context
        context.startActivity(Intent(context, ShopActivity::class.java))
    }
}
