/*
 * Routes a dialog button click or a swipe-list item action to the screen held in target, and kind
 * picks the branch. A dialog click either opens a report dialog on a story, runs the splash
 * screen's time-zone check, or launches the liveness flow from profile editing. An item action
 * either deletes a private chat room through the API or rejects a user's avatar on the admin
 * avatars screen.
 */
package app.dispatch

import android.util.Log
import app.dialog.DialogButtonListener
import app.dialog.ActionEvent
import app.network2.ApiClient
import app.privatechats.ui.DeleteChatRoomCallback
import app.ui.listener.ClickListener
import app.ui3.SwipeCallback
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.SplashActivity
import com.bs.doostino.app.activity.admin.avatar.AdminAvatarsActivity
import com.bs.doostino.app.activity.privatechats.UserPrivateChatFragment
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.activity.story.StoryViewActivity
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.model.Users
import retrofit2.Call

class DispatchAdapter(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : SwipeCallback.ItemActionListener, DialogButtonListener {

    /**
     * Only kinds 2 and 6 are matched explicitly; every other kind, including unknown ones, expects
     * a ProfileEditActivity target.
     */
    override fun onButtonClick(result: ActionEvent) {
        if (kind == 2) {
            val act = target as StoryViewActivity
            val dialog = AppUiUtils.showImageDialog(
                act,
                "\u0628\u0633\u062a\u0646",
                "\u06af\u0632\u0627\u0631\u0634 \u0645\u062d\u062a\u0648\u0627\u06cc \u0646\u0627\u0645\u0646\u0627\u0633\u0628",
                "\u06af\u0632\u0627\u0631\u0634 \u0634\u0645\u0627 \u0627\u0631\u0633\u0627\u0644 \u0648 \u0628\u0631\u0631\u0633\u06cc \u062e\u0648\u0627\u0647\u062f \u0634\u062f.",
                ClickListener(act, 1),
                R.drawable.ic_outline_close_24
            )
            dialog.show()
        } else if (kind == 6) {
            val splash = target as SplashActivity
            Log.i(splash.logTag, "checkReferrer()")
            SplashActivity.checkValidTimeZone(splash)
        } else {
            val act = target as ProfileEditActivity
            // The launcher takes no input, hence Unit.
            act.livenessLauncher.launch(Unit)
        }
    }

    /**
     * Kind 1 handles the private chat list; any other kind expects an AdminAvatarsActivity target.
     */
    override fun onItemClicked(position: Int) {
        if (kind == 1) {
            val fragment = target as UserPrivateChatFragment
            // The position indexes the adapter's visibleItems, so an out-of-range value throws
            // before any request is made.
            val id = (fragment.getAdapter().visibleItems[position] as ChatRoom)._id
            val context = fragment.requireActivity()
            val chatService = ApiClient.getApiCalls(context)
            // The callback is given the fragment and the row position together with the response.
            val callListener = DeleteChatRoomCallback(fragment, position, 0)
            val call = chatService.DeleteChatRoom(id)
            // enqueue runs the request asynchronously, so this method returns before the deletion
            // completes.
            call.enqueue(callListener)
        } else {
            val act = target as AdminAvatarsActivity
            val adapter = act.adapter
            val userModel = adapter.visibleItems[position] as Users.User
            act.checkAvatar(position, userModel.id, "reject")
        }
    }
}
