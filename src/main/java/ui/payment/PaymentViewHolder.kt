/*
 * Plain view holder for payment rows; TYPE_ITEM names view type zero.
 */
package ui.payment

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PaymentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        const val TYPE_ITEM = 0
    }
}
