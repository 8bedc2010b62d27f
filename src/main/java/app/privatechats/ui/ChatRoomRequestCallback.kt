/*
 * Handles the reply to a chat request approval. On success it posts ChatRoomRefresh on the default
 * EventBus, shows a toast while the fragment still has an activity, then removes the row at
 * position and notifies the adapter. Failures only print the stack trace.
 */
package app.privatechats.ui

import app.domaincheck.showToast
import com.bs.doostino.app.activity.privatechats.UserPrivateChatFragment
import com.bs.doostino.app.event.ChatRoomRefresh
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * onResponse casts the stored value to UserPrivateChatFragment, so a response can only be handled
 * by an instance built with the fragment constructor.
 */
class ChatRoomRequestCallback : Callback<Any?> {
    private val fragment: Any?
    private val position: Int

    constructor(user: String) {
        fragment = user
        position = 0
    }

    constructor(roomId: ByteArray) {
        fragment = null
        position = 1
    }

    constructor(fragment: UserPrivateChatFragment, position: Int) {
        this.fragment = fragment
        this.position = position
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val fragment = fragment as UserPrivateChatFragment
        if (response.isSuccessful) {
            EventBus.getDefault().post(ChatRoomRefresh())
            val activity = fragment.activity
            if (activity != null) showToast(activity,
                "\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u062a\u0627\u06cc\u06cc\u062f \u0634\u062f.\n" +
                    "\u0628\u0647 \u0644\u06cc\u0633\u062a \u0686\u062a\u200c\u0647\u0627 \u0627\u0646\u062a\u0642\u0627\u0644 \u062f\u0627\u062f\u0647 \u0634\u062f"
            )
            try {
                // An exception during removal, such as a position no longer in range, is dropped
                // after the event and toast have already gone out.
                fragment.getAdapter().visibleItems.removeAt(position)
                fragment.getAdapter().notifyItemRemoved(position)
            } catch (_: Throwable) {}
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        t.printStackTrace()
    }
}
