package app.ui.handlers

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.model.PackageResponse

/**
 * A row of a package list (layout 2131558694, made by ShopViewHolderFactory and
 * ProfileViewHolderFactory): [bind] shows the package's title, description and price, in toman
 * as the shop rows show it. A view the row's layout lacks is skipped.
 */
class PackageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(pack: PackageResponse.Package) {
        itemView.findViewById<TextView>(R.id.txtTitle)?.text = pack.title
        itemView.findViewById<TextView>(R.id.txtSubTitle)?.text = pack.description
        itemView.findViewById<TextView>(R.id.txtPrice)?.text = AppUiUtils.formatNumberWithUnit(
            pack.price / 10, " " + itemView.context.getString(R.string.toman))
    }

    companion object {
        /** The position a holder has before it is bound. */
        const val INITIAL_VALUE: Int = RecyclerView.NO_POSITION
    }
}
