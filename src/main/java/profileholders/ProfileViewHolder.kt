package profileholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holds one profile card row; its binder fills the views and sets the clicks. */
class ProfileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
