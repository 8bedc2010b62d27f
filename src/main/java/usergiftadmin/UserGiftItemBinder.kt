package usergiftadmin

import android.widget.TextView
import androidx.core.view.ViewCompat
import app.action.Function3
import app.view2.ItemViewHolder
import com.bs.doostino.app.R
import com.bs.doostino.app.model.UserGiftResponse

/**
 * Shows one gift of coins a user received, for the admin: its label, description, the number of
 * coins and when it was given.
 */
class UserGiftItemBinder : Function3<ItemViewHolder, Int, UserGiftResponse.Result, Unit> {

    override fun apply(p1: ItemViewHolder, p2: Int, p3: UserGiftResponse.Result) {
        val itemView = p1.itemView
        ViewCompat.requireViewById<TextView>(itemView, R.id.txtTitle).text = p3.label
        ViewCompat.requireViewById<TextView>(itemView, R.id.txtDesc).text = p3.description
        ViewCompat.requireViewById<TextView>(itemView, R.id.txtCredit).text = "${p3.prize} سکه"
        ViewCompat.requireViewById<TextView>(itemView, R.id.txtDate).text = p3.regDate
    }
}
