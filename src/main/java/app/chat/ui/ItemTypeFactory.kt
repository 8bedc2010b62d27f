/*
 * Serves as a two-argument function for a list adapter. Type 0 maps an index to a view type: 0 for
 * a String entry and 1 for anything else, which matches the view types ViewHolderFactory handles.
 * Other types inflate a topic row into parent and wrap it in TopicViewHolder, ignoring the Int
 * second argument.
 */
package app.chat.ui

import android.view.ViewGroup
import app.action.Function2
import app.domaincheck.MiscUtils
import app.topics.TopicViewHolder
import com.bs.doostino.app.R

class ItemTypeFactory(val type: Int) : Function2<Any, Any, Any> {

    override fun apply(position: Any, list: Any): Any {
        return when (type) {
            0 -> {
                val index = position as Int
                if ((list as List<*>)[index] !is String) 1 else 0
            }
            else -> {
                val parentView = position as ViewGroup
                list as Int
                TopicViewHolder(
                    MiscUtils.inflateView(parentView, R.layout.item_class_topic_item, parentView, false, "inflate(...)")
                )
            }
        }
    }
}
