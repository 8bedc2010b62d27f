/*
 * Handles a tap on a chat room's profile view in the admin support list. The tapped position picks
 * the room from the adapter, the room's first member is copied into a User, and a
 * ProfileBottomSheet is built for that user.
 */
package app.adminchat

import app.profile.ProfileBottomSheet
import com.bs.doostino.app.activity.admin.AdminChatSupportActivity
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.model.Member
import com.bs.doostino.app.model.Users

class MemberClickHandler(val activity: AdminChatSupportActivity) : Function1<Int, Unit> {

    override fun invoke(v: Int) {
        var room: ChatRoom

        with(activity.adapter) {
            room = visibleItems[v] as ChatRoom
        }

        room.run {
            // A room with an empty members list throws IndexOutOfBoundsException here.
            val member = members[0] as Member

            val user = Users.User().apply {
                id = member._id
                avatar = member.picture
                name = member.name
            }

            // Fails if the activity's layout is not bound yet
            activity.binding
            ProfileBottomSheet(activity, user)
        }
    }
}
