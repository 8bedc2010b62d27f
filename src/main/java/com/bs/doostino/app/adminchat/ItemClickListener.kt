package com.bs.doostino.app.adminchat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adminchat.RoomViewHolder

/** Passes a row's click on with the row's current position; a row being removed is ignored. */
class ItemClickListener(
    private val action: (Int) -> Unit,
    private val holder: RoomViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) action(position)
    }
}
