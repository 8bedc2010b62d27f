/*
 * Handles a tap on a chat row, putting an ad notice in front of group entry for non-admins and
 * limiting that notice with a cooldown. The cooldown is the stored last-shown time plus a minute
 * count taken from app settings. The dialog appears only once that moment has passed and the
 * fragment has a rewarded placement id, and AdDialogDelayedAction is then posted three seconds
 * later. Otherwise a non-admin joins the group directly, while admins and non-group rooms open the
 * room.
 */
package app.chat.ui

import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.myApplication
import java.util.Calendar
import java.util.Date

/**
 * Click on a chat room: non-admins entering a group may first see a dialog
 * announcing an ad; everything else opens the room directly.
 */
class ChatRoomAdClickHandler(
    val fragment: ChatListFragment,
    val holder: RecyclerView.ViewHolder
) : Function1<Int, Unit> {
    override fun invoke(clickPosition: Int) {
        // NO_POSITION means the row no longer maps to an adapter item, so indexing must not
        // happen.
        if (clickPosition == RecyclerView.NO_POSITION) return
        val adapterPosition = clickPosition
        val item = fragment.mainAdapter.visibleItems[adapterPosition]
        val room = item as ChatRoom
        if (room.type.equals("group") && !fragment.isAdmin) {
            val view = holder.itemView
            // The room and row are kept on the fragment on both the dialog path and the
            // direct-join path. The delayed action receives only the dialog and the fragment.
            fragment.selectedRoom = room
            fragment.itemView = view

            val lastTime = AppPrefs.getLongPref("adivery_last_time_shown")

            val calendar = Calendar.getInstance()
            calendar.setTime(Date(lastTime))
            // For example, a last-shown time of 10:00 with a setting of 30 gives 10:30. A tap at
            // 10:20 makes canShow false and joins directly, while a tap at 10:40 shows the dialog.
            calendar.add(Calendar.MINUTE, myApplication.getSettingInt("adivery_time_minute"))

            var canShow = calendar.before(Calendar.getInstance())

            if (fragment.rewardedPlacementId != null && canShow) {

                if (canShow) {
                    val dialog = AppUiUtils.showInfoDialog(
                        fragment.requireContext(),
                        "تبلیغ تا چند لحظه دیگه…",
                        "برای ورود به گروه، تبلیغ رو تا آخر ببین\n\n\uD83D\uDC51 با اشتراک VIP، بدون تبلیغ وارد شو",
                        null,
                        null,
                        0
                    )
                    dialog.btnCancel.visibility = View.VISIBLE
                    // The cancel button is already visible during the 3 × 1000 = 3000 ms wait
                    // before the action runs.
                    Handler().postDelayed(AdDialogDelayedAction(dialog, 0, fragment), 1000L * 3)
                }
            } else {
                fragment.joinGroup(room, holder.itemView)
            }

        } else {
            fragment.openChatRoom(room, holder.itemView)
        }
    }
}
