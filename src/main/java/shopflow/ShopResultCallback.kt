package shopflow

import app.dialog.ActionEvent
import app.dialog.DialogButtonListener
import com.bs.doostino.app.activity.shop.ShopActivity

/**
 * Button of the dialog shown when the payment gateway returns with result=success. A purchase for
 * the signed-in user (the profile reload is already posted) closes the shop; one made for another
 * user keeps the shop open with its packages loaded again.
 */
class ShopResultCallback(
    private val forCurrentUser: Boolean,
    private val activity: ShopActivity,
) : DialogButtonListener {

    override fun onButtonClick(dialog: ActionEvent) {
        if (forCurrentUser) activity.finish() else activity.loadPackages()
    }
}
