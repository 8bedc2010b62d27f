/*
 * Click handler that dismisses the given dialog and then opens ShopActivity from the main
 * activity.
 */
package app.main.listeners

import android.content.Intent
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.shop.ShopActivity

class OpenShopOnClick(
    private val dialog: MaterialDialog,
    private val activity: MainActivity
) : android.view.View.OnClickListener {

    override fun onClick(v: View) {
        // The dialog is dismissed before the new activity starts, so it is not still showing when
        // the user comes back.
        dialog.dismiss()
        val activity = this.activity
        activity.startActivity(Intent(activity, ShopActivity::class.java))
    }
}
