/*
 * RecyclerView holder whose companion declares view type 0.
 */
package app.view2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        const val viewType = 0
    }
}
