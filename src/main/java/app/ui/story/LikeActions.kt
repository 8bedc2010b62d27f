/*
 * Runs one of three actions, chosen by type, for a value passed in by a callback. Type 0 builds a
 * ProfileBottomSheet for the liker at a list position in StoryLikesFragment. Type 1 opens
 * ChatActivity for an admin support room. Any other type passes an image Uri to
 * ProfileActivity.startCrop. Each branch casts target and value to the types it needs and returns
 * Unit.
 */
package app.ui.story

import android.content.Intent
import android.net.Uri
import com.bs.doostino.app.activity.admin.AdminChatSupportActivity
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.model.Users
import app.action.Function1
import app.profile.ProfileBottomSheet

class LikeActions(private val target: Any, private val type: Int) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        when (type) {
            0 -> {
                val p = target as StoryLikesFragment
                // value must be an Int index into the adapter's visibleItems; any other type
                // throws ClassCastException.
                val position = value as Int
                val context = p.requireContext()
                // Throws if the fragment's views are not bound
                p.binding
                ProfileBottomSheet(context, p.adapter.visibleItems.get(position).liker)
                return Unit
            }
            1 -> {
                val p = target as AdminChatSupportActivity
                val position = value as Int
                val room = p.adapter.visibleItems.get(position)
                val intent = Intent(p, ChatActivity::class.java)
                intent.putExtra("AdminSupport", true)
                // Only private rooms get a Profile extra, copied from the first member; other
                // rooms carry just the AdminSupport and Chat extras.
                if (room.getType() == "private") {
                    val liker = room.members.get(0)
                    val profile = Users.User()
                    profile.id = liker._id
                    profile.name = liker.name
                    profile.setAvatar(liker.picture)
                    profile.gender = liker.gender
                    profile.setBlocked(liker.blocked.isStatus)
                    profile.online = liker.online
                    intent.putExtra("Profile", profile)
                }
                intent.putExtra("Chat", room)
                p.startActivity(intent)
                return Unit
            }

            else -> {
                val p = target as ProfileActivity
                // A null Uri is accepted and starts no crop.
                val uri = value as Uri?
                if (uri != null) {
                    p.startCrop(uri)
                }
                return Unit
            }
        }
    }
}
