package com.bs.doostino.app.activity.profile

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Shifts every item left by [space] pixels so neighbouring items overlap. */
class ItemSpacingDecoration(space: Int) : RecyclerView.ItemDecoration() {

    private val spacing = space

    /**
     * A negative left offset pulls each item under its left neighbour. For example, space 20 moves
     * every item 20 px left.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = - spacing
    }
}
