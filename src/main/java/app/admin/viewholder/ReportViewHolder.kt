package app.admin.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bs.doostino.app.R

/**
 * Holds one row of the admin's user-report list: the reported user's picture and the block,
 * restrict, dismiss and allow buttons that AdminListBinder wires.
 */
class ReportViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        /** The position of a holder that is bound to no row. */
        const val INITIAL_VALUE: Int = RecyclerView.NO_POSITION
    }

    /** viewType is ignored: every report row has the same layout. */
    constructor(parent: ViewGroup, viewType: Int) : this(
        LayoutInflater.from(parent.context).inflate(R.layout.item_admin_report, parent, false)
    )

    /** A tap on one child view passes the row's current adapter position; a row no longer in the list is ignored. */
    fun setViewClickListener(viewId: Int, listener: (Int) -> Any?) {
        itemView.findViewById<View>(viewId)?.setOnClickListener {
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) listener(position)
        }
    }

    /** Same as [setViewClickListener] for a long press, which is always consumed. */
    fun setViewLongClickListener(viewId: Int, listener: (Int) -> Any?) {
        itemView.findViewById<View>(viewId)?.setOnLongClickListener {
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) listener(position)
            true
        }
    }
}
