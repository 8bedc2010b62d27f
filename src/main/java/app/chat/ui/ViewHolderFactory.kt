/*
 * Creates the holder kinds that ViewBinder fills. For type 0, view type 0 inflates the
 * group-switch row into an ItemViewHolder, and any other view type builds a ChatRoomViewHolder.
 * Every other type inflates a report row into a ReportViewHolder, whatever the view type. Both
 * arguments are cast, so parent must be a ViewGroup and viewType an Int.
 */
package app.chat.ui

import android.view.ViewGroup
import app.action.Function2
import app.admin.viewholder.ReportViewHolder
import app.domaincheck.MiscUtils
import app.ui.handlers.ChatRoomViewHolder
import app.ui.handlers.ItemViewHolder
import com.bs.doostino.app.R

class ViewHolderFactory(val type: Int) : Function2<Any, Any, Any> {

    override fun apply(parent: Any, viewType: Any): Any {
        val parentView = parent as ViewGroup
        val viewTypeInt = viewType as Int
        return when (type) {
            0 -> {
                if (viewTypeInt == 0) {
                    ItemViewHolder(
                        MiscUtils.inflateView(parentView, R.layout.item_class_chat_item, parentView, false, "inflate(...)")
                    )
                } else {
                    ChatRoomViewHolder.Factory.create(parentView)
                }
            }
            else -> {
                ReportViewHolder(
                    MiscUtils.inflateView(parentView, R.layout.item_class_give_item, parentView, false, "inflate(...)")
                )
            }
        }
    }

}
