/*
 * A plain RecyclerView holder around a row view, with TYPE_ITEM as view type 0.
 */
package app.admin.actions

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        const val TYPE_ITEM: Int = 0
    }
}
