/*
 * One Retrofit callback class whose behaviour is picked by `kind`, set by whichever of its three
 * constructors is used; `value`, `extra` and `logLevel` hold different objects per kind. The tag
 * constructor precomputes a bracketed prefix and the lowest enabled log level, which `logDebug`
 * then reads on each call. `onFailure` hands every failure to `ErrorLogger`, whatever the kind. On
 * a successful response, kind 1 dismisses a bottom sheet and removes a row from the chat list, and
 * kind 2 clears a chat room's deleted flag and refreshes its row.
 */
package app.chatroom

import android.util.Log
import app.click.ErrorLogger
import app.chat.ui.ChatListFragment
import com.google.android.gms.common.internal.Preconditions
import app.domaincheck.CameraResultHelper
import org.greenrobot.eventbus.EventBus
import com.bs.doostino.app.activity.admin.AdminUserChatActivity
import com.bs.doostino.app.event.RefreshDeletedChatroomEvent
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.model.StatusResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

// kind 0 is a tagged debug logger; kind 1 removes a deleted chat room from the list; kind 2 restores a deleted chat room.
class ChatRoomCallback : Callback<StatusResponse> {
    val kind: Int
    val value: Any
    val extra: Any
    /**
     * For kind 0 this is the computed log level; for kinds 1 and 2 it holds the adapter position
     * passed in.
     */
    val logLevel: Int

    constructor(tag: String, ss: Array<String>) {
        kind = 0
        val length = ss.size
        val s: String
        if (length == 0) {
            s = ""
        } else {
            val builder = StringBuilder()
            builder.append('[')
            for (i1 in 0 until length) {
                val s1 = ss[i1]
                // The '[' already makes the length 1, so a comma goes before every element but the
                // first: ["a","b"] gives "[a,b] ". An empty first element leaves the length at 1,
                // so ["","b"] gives "[b] ".
                if (builder.length > 1) {
                    builder.append(",")
                }
                builder.append(s1)
            }
            s = builder.append("] ").toString()
        }
        extra = s
        value = tag
        // Throws IllegalArgumentException for tags over 23 characters, before any Log.isLoggable
        // call uses the tag.
        Preconditions.checkArgument(tag.length <= 23, "tag \"%s\" is longer than the %d character maximum", tag, 23)
        // Lowest log level that is enabled for the tag
        var i1 = 2
        // Levels 2 to 7 are Log.VERBOSE to Log.ASSERT; if none is loggable the loop ends at 8, so
        // logDebug never logs.
        while (i1 <= 7 && !Log.isLoggable(value as String, i1)) {
            i1++
        }
        logLevel = i1
    }

    constructor(chatRoom: ChatRoom, activity: AdminUserChatActivity, position: Int) {
        kind = 2
        value = chatRoom
        extra = activity
        logLevel = position
    }

    constructor(bottomSheetDialog: BottomSheetDialog, position: Int, fragment: ChatListFragment) {
        kind = 1
        value = bottomSheetDialog
        logLevel = position
        extra = fragment
    }

    fun logDebug(s: String, vararg os: Any?) {
        // True only when DEBUG (3) or VERBOSE (2) is enabled for the tag.
        if (logLevel <= 3) {
            val c = value as String
            // Formatting runs only when arguments are given, so a bare message containing '%' is
            // logged as it is; Locale.US keeps number formatting independent of the device locale.
            val s1 = if (os.isNotEmpty()) String.format(Locale.US, s, *os) else s
            Log.d(c, (extra as String).plus(s1))
        }
    }

    override fun onFailure(
        call: Call<StatusResponse>,
        t: Throwable,
    ) {
        when (kind) {
            1 -> {
                ErrorLogger.logFailure(call, "call", t, "t", t)
                return
            }
            else -> {
                ErrorLogger.logFailure(call, "call", t, "t", t)
                return
            }
        }
    }

    override fun onResponse(
        call: Call<StatusResponse>,
        response: Response<StatusResponse>,
    ) {
        when (kind) {
            1 -> {
                val f = extra as ChatListFragment
                // Nothing changes in the list unless the helper accepts the response.
                if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response")) {
                    (value as BottomSheetDialog).dismiss()
                    val b1 = logLevel
                    // At position 0 only the dialog is dismissed; the row stays.
                    if (b1 == 0) {
                        return
                    }
                    // If removal fails, for example because the position no longer exists, the
                    // whole list is reloaded instead, and no refresh event is posted.
                    try {
                        val f2 = f.mainAdapter
                        f2.visibleItems.removeAt(b1)
                        f2.notifyItemRemoved(b1)
                        EventBus.getDefault().post(RefreshDeletedChatroomEvent())
                        return
                    } catch (e: Exception) {
                        f.loadChatList()
                        return
                    }
                }
                return
            }
            else -> {
                // Reached by kind 2; the room object is changed in place, and its row at the
                // stored position is redrawn.
                if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response")) {
                    (value as ChatRoom).isDeleted = false
                    (extra as AdminUserChatActivity).adapter.notifyItemChanged(logLevel)
                    return
                }
                return
            }
        }
    }
}
