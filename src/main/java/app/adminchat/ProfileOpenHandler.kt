/*
 * Dispatches a callback value to one of three activities, chosen by kind. Kind 0 takes a position
 * in AdminUserChatActivity, copies the room's first member into a Users.User and creates a
 * ProfileBottomSheet for it. Kind 1 forwards a picked Uri to ChatActivity.onMediaPicked. Every
 * other kind ignores its value and starts ChatActivity with the FAQ activity's user as "Profile".
 * The activity passed in must match the kind, or the cast throws.
 */
package app.adminchat

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.bs.doostino.app.activity.admin.AdminUserChatActivity
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.activity.faq.FAQActivity
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.model.Member
import com.bs.doostino.app.model.Users
import app.profile.ProfileBottomSheet

class ProfileOpenHandler(
        private val activity: AppCompatActivity,
        private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit {
        when (kind) {
            0 -> {
                val adminActivity = activity as AdminUserChatActivity
                val position: Int = p1 as Int
                // The room at the position must have at least one member. Only id, avatar and name
                // are copied, unlike the fuller copy made when a chat is opened.
                val member = (adminActivity.adapter.visibleItems[position] as ChatRoom).members[0] as Member
                val user = Users.User()
                user.id = member._id
                user.avatar = member.picture
                user.name = member.name
                adminActivity.binding
                ProfileBottomSheet(adminActivity, user)
                return Unit
            }
            1 -> {
                val chatActivity = activity as ChatActivity
                val uri = p1 as Uri?
                if (uri != null) {
                    chatActivity.onMediaPicked(uri)
                }
                return Unit
            }
            else -> {
                val faqActivity = activity as FAQActivity
                p1 as String?
                val intent = Intent(faqActivity, ChatActivity::class.java)
                intent.putExtra("Profile", faqActivity.user)
                faqActivity.startActivity(intent)
                return Unit
            }
        }
    }
}
