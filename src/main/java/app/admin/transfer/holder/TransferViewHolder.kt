package app.admin.transfer.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds one coin transfer row of the admin transfer list; TransferViewBinder fills its views.
 */
class TransferViewHolder(view: View) : RecyclerView.ViewHolder(view)
