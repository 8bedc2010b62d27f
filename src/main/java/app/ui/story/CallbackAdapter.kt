/*
 * Connects pull-to-refresh and dialog button clicks to a target passed as Any. A refresh reloads
 * StoryLikesFragment from page one. A button click finishes ProfileEditActivity for type 3, and
 * for any other type opens ProfileActivity from a ProfileBottomSheet's context.
 */
package app.ui.story

import android.content.Intent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import app.dialog.ActionEvent
import app.dialog.DialogButtonListener
import app.profile.ProfileBottomSheet

class CallbackAdapter(private val target: Any, private val type: Int) :
    SwipeRefreshLayout.OnRefreshListener, DialogButtonListener {
    /**
     * This ignores type, so target must be a StoryLikesFragment for any refresh.
     */
    override fun onRefresh() {
        val p = target as StoryLikesFragment
        p.page = 1
        p.adapter.clearAll()
        p.loadLikes()
    }

    override fun onButtonClick(t: ActionEvent) {
        when (type) {
            3 -> {
                (target as ProfileEditActivity).finish()
            }
            else -> {
                val p = target as ProfileBottomSheet
                p.context.startActivity(Intent(p.context, ProfileActivity::class.java))
            }
        }
    }
}
