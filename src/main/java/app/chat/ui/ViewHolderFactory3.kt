/*
 * Creates the holder for a row by kind: kind 0 inflates header_profile into a HeaderViewHolder,
 * and any other kind inflates notification_item into a NotificationViewHolder. viewType must be an
 * Int but does not affect the choice.
 */
package app.chat.ui

import android.view.ViewGroup
import app.action.Function2
import app.domaincheck.MiscUtils
import app.notifs.NotificationViewHolder
import app.ui.handlers.HeaderViewHolder
import com.bs.doostino.app.R

class ViewHolderFactory3(val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun apply(parent: Any?, viewType: Any?): Any? {
        val viewGroup = parent as ViewGroup
        viewType as Int
        when (kind) {
            0 -> {
                val inflate = MiscUtils.inflateView(viewGroup, R.layout.header_profile, viewGroup, false, "inflate(...)")
                return HeaderViewHolder(inflate)
            }
            else ->  {
                val inflate = MiscUtils.inflateView(viewGroup, R.layout.notification_item, viewGroup, false, "inflate(...)")
                return NotificationViewHolder(inflate)
            }
        }
    }
}
