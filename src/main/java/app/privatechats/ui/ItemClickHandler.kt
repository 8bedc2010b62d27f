/*
 * Handles a click on the item at a position, with type choosing the owner. Type 0 builds a minimal
 * user from the first member of a chat room in UserPrivateChatFragment and opens a
 * ProfileBottomSheet for it. Any other value deletes a like from LikesFragment, and
 * DeleteChatRoomCallback type 1 then removes its row.
 */
package app.privatechats.ui

import app.chat.ui.LoadingFragment
import app.network2.ApiClient
import app.profile.ProfileBottomSheet
import likes.LikesFragment
import com.bs.doostino.app.activity.privatechats.UserPrivateChatFragment
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.model.ProfileLikesResponse
import com.bs.doostino.app.model.Users

class ItemClickHandler(private val owner: LoadingFragment, private val type: Int) : (Any) -> Any {

    override fun invoke(p1: Any): Any {
        val intPosition = p1 as Int
        return when (type) {
            0 -> {
                val fragment = owner as UserPrivateChatFragment
                val room = intPosition
                // The room must have at least one member, because members[0] throws on an empty
                // list.
                val member = (fragment.getAdapter().visibleItems[room] as ChatRoom).members[0]
                // Only id, avatar and name are set, taken from the member's _id, picture and name.
                val user = Users.User().apply {
                    id = member._id
                    avatar = member.picture
                    name = member.name
                }
                val activity = fragment.requireActivity()
                // The binding has to be initialised before the profile sheet opens
                fragment.binding7
                ProfileBottomSheet(activity, user)
                Unit
            }
            else -> {
                val likesFragment = owner as LikesFragment
                val room = intPosition
                val likeId = (likesFragment.adapter.visibleItems[room] as ProfileLikesResponse.Likes).id
                ApiClient.getApiCalls(likesFragment.requireContext()).profileLikeDelete(likeId).enqueue(DeleteChatRoomCallback(likesFragment, room, 1))
                Unit
            }
        }
    }
}
