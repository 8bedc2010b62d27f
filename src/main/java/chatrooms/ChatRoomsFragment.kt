package chatrooms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * The middle page of the main pager. Its tab is disabled once the tabs are laid out
 * (ViewTaskRunnable) and the pager cannot be swiped, so the page is never shown: the user lists
 * behind it open from the action button (MainActivity.imgAction). It only keeps the five pages
 * in step with the five tabs.
 */
class ChatRoomsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
