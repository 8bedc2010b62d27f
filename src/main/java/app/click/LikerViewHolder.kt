package app.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds one row of a likers list. Child views can pass their clicks on with the row's position.
 */
class LikerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /** handler is a one-argument function; it is given the position. */
    @Suppress("UNCHECKED_CAST")
    fun setOnChildClick(id: Int, handler: Any) {
        itemView.findViewById<View>(id)?.setOnClickListener {
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) (handler as (Any?) -> Any?).invoke(position)
        }
    }
}
