/*
 * A bare RecyclerView.ViewHolder around an item view, with a ROW_TYPE constant of 0.
 */
package app.adminchat

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        const val ROW_TYPE = 0
    }
}
