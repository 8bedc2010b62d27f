/*
 * Dispatches one of two unrelated callbacks on kind, casting target, extra and the argument to the
 * types that branch expects. Kind 0 is a chat row tap with admin rules: admins are never filtered
 * out as a room's first member, and they also get the popup for private rooms whose first member
 * is verified. Any other kind shows a confirm dialog in a profile screen for a photo file and its
 * score, and hands the file to UploadConfirmListener. Both branches return Unit.
 */
package app.chat.ui

import androidx.recyclerview.widget.RecyclerView
import app.network2.ApiClient
import app.photo.UploadConfirmListener
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.model.ChatRoom
import java.io.File

/**
 * One-argument callback with a second captured value:
 *  - kind 0: chat room click in [ChatListFragment], [extra] is the ViewHolder.
 *  - other kinds: asks in [ProfileActivity] whether the photo [extra] should be
 *    checked and uploaded, showing its score.
 */
class ChatRoomOrFileAction(
    val target: Any,
    val kind: Int,
    val extra: Any
) : Function1<Any?, Any?> {

    override fun invoke(firstValue: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = target as ChatListFragment
                val holder = extra as RecyclerView.ViewHolder
                val clickPosition = firstValue as Int

                if (clickPosition == RecyclerView.NO_POSITION) return Unit

                val room = fragment.mainAdapter.visibleItems[clickPosition] as ChatRoom
                // For an admin, isMyAccount is always false, so an admin tapping a room whose
                // first member is themselves still reaches the branches below.
                val isMyAccount = (!fragment.isAdmin) &&
                        (room.members.isNotEmpty() && room.members[0]._id.equals(fragment.currentUser?.id))

                if (isMyAccount) return Unit

                // A group opens the popup only for admins. A private room opens it for an admin
                // when members[0] is verified, and otherwise falls through to the profile request
                // guarded by isLoading.
                if ((room.type == "group" && fragment.isAdmin) || (fragment.isAdmin && room.members[0].isVerified)) {
                    fragment.showRoomPopup(room, holder.itemView)
                } else if (room.type != "group") {
                    val otherUserId = room.members[0]._id
                    if (!fragment.isLoading) {
                        fragment.isLoading = true
                        ApiClient.getApiCalls(fragment.requireContext())

                            .profileUser(otherUserId)
                            .enqueue(VerifyProfileCallback(fragment))
                    }
                }
                return Unit
            }

            else -> {
                val activity = target as ProfileActivity
                val file = extra as File
                // The argument arrives as a Float score and is joined to the message text, so 0.82
                // shows as "score: 0.82".
                val periodic = firstValue as Float
                AppUiUtils.showConfirmDialog(
                    activity,
                    "بله",
                    "فعلا نه",
                    "بررسی عکس",
                    "بررسی و آپلود بشه؟\n\nscore: " + periodic,
                    UploadConfirmListener(activity, file),
                    R.drawable.ic_close
                )

                return Unit
            }
        }
    }
}
