package app.chat.ui

import android.content.Intent
import app.dialog.ActionEvent
import app.dialog.DialogButtonListener
import com.bs.doostino.app.activity.shop.ShopActivity

/**
 * The "buy the golden badge" button of the golden users row's dialog (kind 0, its only use): it
 * opens the shop, where the badge is sold.
 */
class MainTabsDialogAction(
    private val fragment: MainTabsFragment,
    private val kind: Int
) : DialogButtonListener {

    override fun onButtonClick(dialog: ActionEvent) {
        fragment.startActivity(Intent(fragment.requireActivity(), ShopActivity::class.java))
    }
}
