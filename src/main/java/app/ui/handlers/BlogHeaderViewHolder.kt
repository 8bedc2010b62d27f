package app.ui.handlers

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A header row whose click reports its adapter position to the list's (Int) -> Unit action
 * (BlockClickListener and ShopClickListener, action 0).
 */
class BlogHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
