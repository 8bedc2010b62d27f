/*
 * Each sideways swipe of a row opens a confirm dialog, and the answer decides whether the row is
 * removed or put back. onSwiped reads the row's position and adapter first; the two button
 * listeners and the cancel listener all use those captured values, since they run after the swipe
 * has ended.
 */
package com.bs.doostino.app.ui3

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ActionEvent
import app.dialog.DialogButtonListener
import app.ui3.SwipeCallback
import app.ui3.ItemRemovedListener
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R

/**
 * Swipe a chat row sideways to delete it. The swipe asks first; "delete" passes the row's position
 * to listener (a SwipeCallback.OnItemActionListener or an ItemRemovedListener), and "no" puts
 * the row back.
 */
class ChatRequestDialog(
    private val context: Context,
    private val listener: Any
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    /**
     * Dragging is never handled; the zero drag flags given to the super constructor already keep
     * drags from starting.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Read while the holder is still bound, because the dialog's buttons run later and the
        // holder may be rebound by then.
        val position = viewHolder.bindingAdapterPosition
        val adapter = viewHolder.bindingAdapter
        // A holder whose row has already left the adapter reports NO_POSITION, and then no dialog
        // is shown.
        if (position == RecyclerView.NO_POSITION) return
        val dialog = AppUiUtils.showActionDialog(
            context, "حذف کن", "نه", null, "حذف چت", "این چت حذف بشه؟", null,
            object : DialogButtonListener {
                override fun onButtonClick(event: ActionEvent) {
                    // A listener of neither type is not told.
                    when (listener) {
                        is SwipeCallback.OnItemActionListener -> listener.onItemAction(position)
                        is ItemRemovedListener -> listener.onItemRemoved(position)
                    }
                }
            },
            object : DialogButtonListener {
                override fun onButtonClick(event: ActionEvent) {
                    // Rebinding the row redraws its view in place, undoing the offset the swipe
                    // left on it.
                    adapter?.notifyItemChanged(position)
                }
            },
            null, R.drawable.ic_dialog_warning, null
        )
        // Cancelling the dialog without a button puts the row back, just as the decline button
        // does.
        dialog.dialog.setOnCancelListener { adapter?.notifyItemChanged(position) }
        dialog.show()
    }
}
