package com.bs.doostino.app.activity.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.action.Function2
import app.click.LikerViewHolder
import com.bs.doostino.app.R
import app.view2.ItemViewHolder

// viewType 0 creates a profile liker item, any other value a gift item
// VH is the adapter's holder type, which the caller's binder fixes.
class ViewHolderFactory<VH : RecyclerView.ViewHolder>(private val viewType: Int) : Function2<ViewGroup, Int, VH> {
    /**
     * The viewType argument from RecyclerView is ignored. Only the constructor value picks the
     * layout, so each factory serves one kind of list.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(parent: ViewGroup, viewType: Int): VH = when (this.viewType) {
        0 -> LikerViewHolder(LayoutInflater.from(parent.context).inflate(
            R.layout.profile_like_item, parent, false)); else ->
            ItemViewHolder(LayoutInflater.from(parent.context).inflate(
                R.layout.profile_gift_item1, parent, false))
    } as VH
}
