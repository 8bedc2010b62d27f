/*
 * Dialog button handler in which kind 5 opens the shop from the profile screen. Every other kind
 * shows a bottom sheet on the profile edit screen, listing the visible entries of an inflated menu
 * resource. The menu is only a data source: each visible item is copied into a MenuItem2. The
 * copies go both to a MenuItemBinder, together with a PaymentHelper and the sheet, and to the
 * adapter that fills the sheet's RecyclerView.
 */
package app.ui.listener

import android.content.Intent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ActionEvent
import app.domaincheck.MenuItem2
import app.domaincheck.MenuItemBinder
import app.domaincheck.ViewHolderFactory
import app.dialog.DialogButtonListener
import app.list.FilterableAdapter2
import app.payment.PaymentHelper
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.activity.shop.ShopActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.ArrayList

class MenuListener(
    val target: Any,
    val kind: Int
) : DialogButtonListener {

    override fun onButtonClick(event: ActionEvent) {
        when (kind) {
            5 -> {
                val context = target as ProfileActivity
                context.startActivity(Intent(context, ShopActivity::class.java))
                return
            }
            else -> {
                val activity = target as ProfileEditActivity
                val e_ = PaymentHelper(activity)
                // The popup is anchored to a new, detached View and is never shown here; it only
                // inflates the menu resource.
                val popupMenu = PopupMenu(activity, View(activity))
                popupMenu.inflate(2131689474)
                val menu: Menu = popupMenu.menu
                val list = ArrayList<MenuItem2>()
                val size = menu.size()
                for (i1 in 0 until size) {
                    val it: MenuItem = menu.getItem(i1)
                    // Hidden items are skipped, so the sheet lists only the visible ones.
                    if (it.isVisible) {
                        val itemId = it.itemId
                        val isEnabled = it.isEnabled
                        // A null title becomes the text "null".
                        val obj = (it.title as CharSequence?).toString()
                        val icon = it.icon
                        list.add(MenuItem2(itemId, isEnabled, obj, icon))
                    }
                }
                val b_ = BottomSheetDialog(activity)
                val from: LayoutInflater = activity.layoutInflater
                val view: View = from.inflate(2131558530, null)
                val view1 = view.findViewById<TextView>(2131363138)
                val view2 = view.findViewById<RecyclerView>(2131362754)
                view1.text = "\u0627\u0646\u062a\u062e\u0627\u0628 \u062a\u0635\u0648\u06cc\u0631"
                // 0 is View.VISIBLE.
                view1.visibility = 0
                val b1 = FilterableAdapter2(ViewHolderFactory(0), MenuItemBinder(list, e_, b_), null)
                // 1 is LinearLayoutManager.VERTICAL, not reversed.
                view2.layoutManager = LinearLayoutManager(activity, 1, false)
                view2.adapter = b1
                b1.setItems(list)
                b_.setContentView(view)
                // The lookup comes after setContentView so that the dialog's layout exists; the !!
                // throws if no view has this id.
                val view3 = b_.findViewById<View>(2131362145)!!
                view3.setBackgroundResource(2131231017)
                b_.show()
                return
            }
        }
    }
}
