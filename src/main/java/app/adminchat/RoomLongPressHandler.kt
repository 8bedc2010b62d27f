/*
 * Handles a long press on a chat room row by showing an EasyPopup menu anchored to that row, but
 * only for deleted rooms. The menu's delet view gets a TransferClickListener, which dismisses the
 * popup and asks the API to restore the room.
 */
package app.adminchat

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.admin.AdminUserChatActivity
import com.bs.doostino.app.model.ChatRoom
import com.zyyoona7.popup.EasyPopup

class RoomLongPressHandler(
        private val activity: AdminUserChatActivity
) : Function1<Int, Unit> {
    override fun invoke(position: Int): Unit {
        val room = activity.adapter.visibleItems[position] as ChatRoom
        // Rooms that are not deleted get no menu, and the press does nothing.
        if (room.isDeleted) {
            val chatMenu = EasyPopup.create()
            chatMenu.setContentView(activity, R.layout.chat_menu_layout)
            chatMenu.setFocusAndOutsideEnable(true)
            chatMenu.apply()
            // If the menu layout has no delet view, the popup still shows but its item does
            // nothing.
            val delet: View? = chatMenu.findViewById(R.id.delet)
            delet?.setOnClickListener(
                    TransferClickListener(chatMenu, activity, room, position))
            // Both !! calls require the recycler to have a layout manager and the pressed row to
            // be laid out. Otherwise they throw NullPointerException, and the cast throws if the
            // manager is not a LinearLayoutManager.
            val manager: RecyclerView.LayoutManager = activity.binding.recycler.layoutManager!!
            val manager2: LinearLayoutManager = manager as LinearLayoutManager
            val viewHolder: RecyclerView.ViewHolder = activity.binding.recycler.findViewHolderForAdapterPosition(position)!!
            // The second argument is 1 only when the pressed position equals manager2.findLastVisibleItemPosition(), else
            // 0.
            chatMenu.showAtAnchorView(viewHolder.itemView,
                    if (manager2.findLastVisibleItemPosition() != position) 0 else 1, 0)
        }
        return Unit
    }
}
