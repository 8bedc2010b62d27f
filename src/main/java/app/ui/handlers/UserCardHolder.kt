package app.ui.handlers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui3.ImageLoader
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.model.Users

/**
 * One user card of the user-list row layout (the one the search lists use): avatar, name, age and
 * the online, VIP and golden marks. The admin-only marks of that layout stay hidden here.
 */
class UserCardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(user: Users.User) {
        itemView.findViewById<TextView>(R.id.txtName)?.text = user.name
        // The status line of the card holds the age, as in the search lists.
        itemView.findViewById<TextView>(R.id.txtStatus)?.text = user.age.toInt().toString()
        itemView.findViewById<View>(R.id.txtOnline)?.visibility =
            if (user.online?.isStatus == true) View.VISIBLE else View.GONE
        itemView.findViewById<View>(R.id.imgVIP)?.visibility = if (user.isVIP) View.VISIBLE else View.GONE
        itemView.findViewById<View>(R.id.imgVerified)?.visibility =
            if (user.isGoldenStar) View.VISIBLE else View.GONE
        for (id in intArrayOf(R.id.txtVersion, R.id.txtDistance, R.id.imgBlock, R.id.imgHasBuy, R.id.imgPin)) {
            itemView.findViewById<View>(id)?.visibility = View.GONE
        }
        val avatar = itemView.findViewById<ImageView>(R.id.imgAvatar) ?: return
        // With no picture the loader falls back to the gender placeholder.
        ImageLoader.loadImage(user, avatar, AppUiUtils.dpToPx(avatar.context, 8))
    }

    companion object {
        /** The card is inflated against the parent for its layout params but not attached. */
        @JvmStatic
        fun create(parent: ViewGroup): UserCardHolder =
            UserCardHolder(LayoutInflater.from(parent.context).inflate(2131558801, parent, false))
    }
}
