/*
 * Binds one MenuItem2 row: the title color follows the enabled state, the icon shows the item's
 * drawable or is hidden when there is none, and a tap goes to a MenuItemClickHandler that shares
 * the same items, host and sheet.
 */
package app.domaincheck

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.profile.ItemViewHolder
import app.profile.ValueClickListener
import app.payment.PaymentHelper as HostHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.viewbinding.ViewBindings

class MenuItemBinder(
    val items: ArrayList<*>,
    val host: HostHolder,
    val sheet: BottomSheetDialog
) : (Any?, Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val holder = p1 as ItemViewHolder
        val position = p2 as Int
        val item = p3 as MenuItem2
        val icon = item.drawable
        val view = holder.itemView
        // If the layout lacks the icon or title child, this throws NullPointerException naming the
        // missing resource.
        val iconView = ViewBindings.findChildViewById<View>(view, 2131362370) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362370)}")
        val titleView = ViewBindings.findChildViewById<View>(view, 2131363138) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363138)}")
        titleView.text = item.title
        titleView.setTextColor(if (item.enabled) -16777216 else -2013265920)
        iconView.setImageDrawable(icon)
        iconView.visibility = if (icon == null) View.GONE else View.VISIBLE
        // Disabled rows still get a listener, but MenuItemClickHandler ignores taps on them.
        view.setOnClickListener(
            ValueClickListener(
                MenuItemClickHandler(items, host, sheet),
                holder
            )
        )
    }
}
