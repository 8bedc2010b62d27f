/*
 * Binds one row of the action sheet. It casts its three untyped arguments to a GalleryViewHolder,
 * a position and a label, shows the label, and takes the icon from icons at that position. It then
 * sets a click listener built from labels, sheet, callback and clickTargets.
 */
package app.domaincheck

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.profile.GalleryViewHolder
import app.profile.ItemClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.viewbinding.ViewBindings

class IconTextItemBinder(
    val icons: List<@JvmSuppressWildcards Int>?,
    val labels: List<@JvmSuppressWildcards String>?,
    val sheet: BottomSheetDialog,
    val onItemClick: (Any?, Any?) -> Any?,
    val clickTargets: List<@JvmSuppressWildcards Any?>?
) : (Any?, Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val holder = p1 as GalleryViewHolder
        val position = p2 as Int
        val label = p3 as String
        val view = holder.itemView
        // A null icons list gives 0, which hides the icon below. A non-null icons list shorter
        // than the rows throws IndexOutOfBoundsException.
        val iconResId = if (icons != null) icons[position] else 0
        val iconView = ViewBindings.findChildViewById<View>(view, 2131362370) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362370)}")
        val labelView = ViewBindings.findChildViewById<View>(view, 2131363138) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363138)}")
        labelView.text = label
        iconView.setImageResource(iconResId)
        iconView.visibility = if (iconResId == 0) View.GONE else View.VISIBLE
        // A new listener is set on every bind and replaces the one left from the row's previous
        // position.
        view.setOnClickListener(
            ItemClickListener(
                ItemHolder(labels, sheet, onItemClick, clickTargets),
                holder,
                0
            )
        )
    }
}
