/*
 * A plain RecyclerView holder that adds only a companion viewType of 0.
 */
package app.ui.handlers

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        const val viewType: Int = 0
    }
}
