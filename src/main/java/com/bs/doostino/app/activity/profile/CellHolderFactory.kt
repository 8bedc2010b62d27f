package com.bs.doostino.app.activity.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.action.Function2

/**
 * Creates the holder of one cell of the profile's story and gallery rows: inflates layout (not
 * attached, RecyclerView attaches it) and wraps it with create.
 */
class CellHolderFactory<VH : RecyclerView.ViewHolder>(
    private val layout: Int,
    private val create: (View) -> VH
) : Function2<ViewGroup, Int, VH> {
    override fun apply(p1: ViewGroup, p2: Int): VH =
        create(LayoutInflater.from(p1.context).inflate(layout, p1, false))
}
