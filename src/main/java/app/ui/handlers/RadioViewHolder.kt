/*
 * A list row that implements Checkable by toggling its enemyRadio button and that button's
 * gradient background.
 */
package app.ui.handlers

import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.list.Checkable
import com.bs.doostino.app.R

class RadioViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Checkable {
    override fun setChecked(checked: Boolean) = itemView.findViewById<RadioButton>(R.id.enemyRadio).run {
        isChecked = checked
        // Resource 0 removes the background when the row is unchecked.
        setBackgroundResource(if (checked) R.drawable.bg_gradient2 else 0)
    }

    companion object {
        const val viewType: Int = 0
    }
}
