package app.ui.handlers

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.model.PackageResponse

/**
 * One package of the shop list and of the subscription offer carousel (item_package): title,
 * description and price in toman. An entry without an id is a blank spacer and stays invisible.
 */
class PackageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        /** The adapter position of a holder that is not bound yet. */
        const val INITIAL_VALUE: Int = RecyclerView.NO_POSITION
    }

    val txtTitle: TextView = itemView.findViewById<TextView>(R.id.carouselCardViewTitleInternalTextView)!!
    val txtDesc: TextView = itemView.findViewById<TextView>(R.id.carouselCardViewWorkModeInternalTextView)!!
    val txtPrice: TextView = itemView.findViewById<TextView>(R.id.carouselCardViewApplicantsCountInternalTextView)!!

    fun bind(item: PackageResponse.Package) {
        itemView.visibility = if (item._id == null) View.INVISIBLE else View.VISIBLE
        txtTitle.text = item.title
        txtDesc.text = item.description
        txtPrice.text = AppUiUtils.formatNumberWithUnit(
            item.price / 10, " " + itemView.context.getString(R.string.toman)
        )
    }
}
