package shop

import android.view.View

/**
 * A tap on the "someone bought" notice inside the shop. The notice would otherwise send the user
 * to the shop they are already in, so the tap just takes it off the screen.
 */
class NotificationClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        view.visibility = View.GONE
    }
}
