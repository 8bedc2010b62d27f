/*
 * Binds one text item into a list row: it writes the item into the row's text view and attaches a
 * click listener and a long-click listener, each wrapping one of the two callbacks given at
 * construction together with the row's view holder. An instance is used as a plain function of
 * view holder, position and item.
 */
package com.bs.doostino.app.activity

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bs.doostino.app.R
import com.bs.doostino.app.adminchat.ItemClickListener
import app.adminchat.LongClickInvoker
import app.adminchat.RoomViewHolder
import app.chat.action.ChatSendConfirmCallback
import com.bs.doostino.app.fragment.FragmentAction

class ItemBinder(
    val clickCallback: FragmentAction,
    val longClickCallback: ChatSendConfirmCallback
) : (RoomViewHolder, Int, String) -> Unit {
    override fun invoke(viewHolder: RoomViewHolder, position: Int, item: String) {
        // The row layout must contain this text child; if it is absent, binding fails at once with
        // the resource name in the message.
        val textView = ViewBindings.findChildViewById<TextView>(viewHolder.itemView, R.id.text)
            ?: throw NullPointerException("Missing required view with ID: ${viewHolder.itemView.resources.getResourceName(R.id.text)}")
        val chat = viewHolder.itemView as ConstraintLayout
        textView.text = item

        val clickF = SplashItemAction(clickCallback)
        // Listeners are set again on every bind, replacing those left by an earlier item when a
        // holder is reused.
        viewHolder.itemView.setOnClickListener(ItemClickListener(clickF, viewHolder))

        val cLongClick = ItemIndexHandler(longClickCallback)

        viewHolder.itemView.setOnLongClickListener(LongClickInvoker(cLongClick, viewHolder))
    }
}
