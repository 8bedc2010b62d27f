package com.bs.doostino.app.activity.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.LikerViewHolder
import com.bs.doostino.app.R
import app.view2.ItemViewHolder

// viewType 0 creates a profile liker item, any other value a gift item
class ViewHolderFactory(private val viewType: Int) : Function2<ViewGroup, Int, RecyclerView.ViewHolder> {
    /**
     * The viewType argument from RecyclerView is ignored. Only the constructor value picks the
     * layout, so each factory serves one kind of list.
     */
    override fun invoke(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (this.viewType) {
        0 -> LikerViewHolder(LayoutInflater.from(parent.context).inflate(
            R.layout.profile_like_item, parent, false)); else ->
            ItemViewHolder(LayoutInflater.from(parent.context).inflate(
                R.layout.profile_gift_item1, parent, false))
    }
}
