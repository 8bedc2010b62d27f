package settingholder

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * One row of the admin settings list: the setting's key above its value.
 */
class SettingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val keyText: TextView = ViewCompat.requireViewById(itemView, android.R.id.text1)
    val valueText: TextView = ViewCompat.requireViewById(itemView, android.R.id.text2)
}
