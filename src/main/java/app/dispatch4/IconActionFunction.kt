/*
 * Acts as a no-argument callback whose kind picks the target type: kind 0 returns the send icon
 * drawable for a RecordCircleView, while kind 1 and every other kind advance a list to its next
 * page and return Unit.
 */
package app.dispatch4

import androidx.core.content.res.ResourcesCompat
import app.ui.story.ReactionsStatsTab
import com.bs.doostino.app.activity.admin.imeiuser.IMEIUserUserListActivity
import com.tougee.recorderview.R
import com.tougee.recorderview.RecordCircleView

class IconActionFunction(
    val target: Any,
    val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {
        when (kind) {
            0 -> return ResourcesCompat.getDrawable((target as RecordCircleView).resources, R.drawable.ic_send_white_24dp, null)!!
            1 -> {
                with(target as ReactionsStatsTab) {
                    // The page is raised before loading, so the load reads the new number; for
                    // example, page 1 becomes 2.
                    page++
                    loadPage()
                }
            }
            else -> {
                with(target as IMEIUserUserListActivity) {
                    page++
                    loadUsers()
                }
            }
        }
        return Unit
    }
}
