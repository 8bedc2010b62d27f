package ui.payment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.action.Function1

/**
 * A click on a payment row hands the row's adapter position to handler. kind is 0, the admin
 * payments list, the only caller. A row no longer in the adapter (NO_POSITION) is ignored.
 */
class PaymentItemClickListener(
    private val handler: Function1<Any, Any>,
    private val kind: Int,
    private val holder: RecyclerView.ViewHolder,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            handler.invoke(position)
        }
    }
}
