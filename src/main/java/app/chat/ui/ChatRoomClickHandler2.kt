/*
 * Opens a per-room action popup for the row at a given adapter position. It reads the room from
 * the owner fragment's adapter, builds an EasyPopup from a layout picked by room type, and keeps
 * it in owner.popup. Each menu entry found in that layout gets a listener that carries the owner,
 * and for most entries the room and position. The popup is then shown anchored to the row's item
 * view.
 */
package app.chat.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bs.doostino.app.model.ChatRoom
import com.zyyoona7.popup.EasyPopup

class ChatRoomClickHandler2(val owner: ChatListFragment) : (Int) -> Unit {

    /** Shows the action popup of the chat room at [position], anchored to its row. */
    override fun invoke(position: Int) {
        val adapter = owner.mainAdapter
        // The position indexes visibleItems directly, so it must be a current adapter position of
        // a row holding a ChatRoom.
        val room = adapter.visibleItems[position] as ChatRoom
        val chatMenu = EasyPopup.create()
        chatMenu.setContentView(
            owner.requireContext(),
            if (room.type.equals("group")) {
                2131558742
            } else {
                2131558727
            },
        )
        chatMenu.setFocusAndOutsideEnable(true)
        // apply() builds the popup from the layout set above, so it has to run before the
        // findViewById lookups below.
        chatMenu.apply()
        owner.popup = chatMenu
        // An entry missing from the chosen layout makes findViewById return null, and the ?. skips
        // it, so each layout can carry only some of these entries.
        chatMenu.findViewById<View>(2131362436)?.setOnClickListener(RoomClickListener(owner, room, position))
        // The report entry's listener gets the owner and mode 0 but not the room or position.
        owner.popup?.findViewById<View>(2131362439)?.setOnClickListener(ReportClickListener(owner, 0))
        owner.popup?.findViewById<View>(2131362434)?.setOnClickListener(RoomSelectClickListener(owner, room, position))
        val blockItem = owner.popup?.findViewById<View>(2131362427)
        if (blockItem != null) {
            val isVerified = room.members[0].isVerified()
            // The block entry is shown only when the room's first member is not verified, and
            // hidden (GONE) otherwise.
            blockItem.visibility = if (!isVerified) View.VISIBLE else View.GONE
            blockItem.setOnClickListener(BlockUserClickListener(owner, room, position))
        }
        val manager = (owner.binding.recyclerView as RecyclerView).layoutManager as LinearLayoutManager
        val popup = owner.popup
        if (popup != null) {
            val viewHolder = (owner.binding.recyclerView as RecyclerView).findViewHolderForAdapterPosition(position)!!
            // A gravity of 1 is passed only when the tapped row is the last visible one, and 0
            // otherwise; with rows 3 to 9 on screen, tapping 9 passes 1 and tapping 5 passes 0.
            popup.showAtAnchorView(viewHolder.itemView, if (manager.findLastVisibleItemPosition() != position) 0 else 1, 0)
        }
    }
}
