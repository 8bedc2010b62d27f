package app.ui.handlers

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bs.doostino.app.R
import com.bs.doostino.app.model.PackageResponse
import com.bs.doostino.app.toToman

/**
 * One package row of the shop and subscription lists: its title, its description and its price in
 * toman. The row's click is set by the binder.
 */
class PackageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: PackageResponse.Package) {
        itemView.findViewById<TextView>(R.id.txtTitle)?.text = item.title
        itemView.findViewById<TextView>(R.id.txtSubTitle)?.text = item.description
        itemView.findViewById<TextView>(R.id.btnBuy)?.text = item.price.toToman() + " تومان"
    }

    companion object {
        const val INITIAL_VALUE: Int = 0
    }
}
