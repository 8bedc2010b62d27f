/*
 * Creates a list row holder: variant 0 inflates one layout into an ItemViewHolder, and any other
 * variant inflates another layout into a StoryViewHolder.
 */
package app.domaincheck

import android.view.ViewGroup
import app.profile.ItemViewHolder
import app.syrivia.StoryViewHolder

class ViewHolderFactory(val variant: Int) : (ViewGroup, Int) -> Any? {

    override fun invoke(p1: ViewGroup, p2: Int): Any? {
        return when (this.variant) {
            0 -> {
                // attachToRoot is false, so the parent only supplies the layout params.
                val view = MiscUtils.inflateView(p1, 2131558717, p1, false, "inflate(...)")
                return ItemViewHolder(view)
            }
            else -> {
                val view2 = MiscUtils.inflateView(p1, 2131558706, p1, false, "inflate(...)")
                return StoryViewHolder(view2)
            }
        }
    }
}
