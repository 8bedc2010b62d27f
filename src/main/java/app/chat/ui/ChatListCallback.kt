/*
 * Handles the result of a paged chat-list request for a ChatListFragment. On success it posts the
 * request count, and on page 1 it clears the adapter and chatIds. It moves filtered-out group
 * rooms from the page into chatIds and stores page 1's groups as JSON. It then sets group
 * visibility and either replaces the adapter items (page 1) or appends only rooms not already
 * shown. It finishes by posting ActionRunner kind 0, which hides the loading overlay. Failures are
 * reported, and unsuccessful responses show the error state.
 */
package app.chat.ui

import android.view.View
import app.domaincheck.CameraResultHelper
import org.greenrobot.eventbus.EventBus
import app.threading.TaskRunner
import app.ui.listener.ErrorReporter
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.event.PrivateChatRefreshEvent
import com.bs.doostino.app.model.ChatListResponse
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.myApplication
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChatListCallback(val fragment: ChatListFragment) : Callback<ChatListResponse> {

    override fun onFailure(call: Call<ChatListResponse>, t: Throwable) {
        ErrorReporter.getInstance().report(t)
        fragment.setLoading(true)
    }

    override fun onResponse(
        call: Call<ChatListResponse>,
        response: Response<ChatListResponse>
    ) {
        val fragment = fragment
        val chatIds = fragment.chatIds
        if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response") && response.body() != null) {
            fragment.showError(false, response, call.request())
            val body = response.body()
            val requestCount = body?.requestCount
            EventBus.getDefault().post(PrivateChatRefreshEvent(requestCount!!))
            // Starts empty so that a body without chats runs through as an empty list, which skips
            // the adapter update further down.
            var chats: MutableList<ChatRoom> = ArrayList()
            if (response.body() != null && response.body()!!.chats != null) {
                chats = response.body()!!.chats
            }
            // Page 1 is a fresh load, so existing adapter items and collected ids are cleared
            // before this page is added.
            if (fragment.page == 1) {
                val adapter = fragment.mainAdapter
                adapter!!.clearAll()
                chatIds.clear()
            }
            // Collects every group room of this page for the page-1 snapshot, including rooms that
            // the next step removes from chats.
            val groups = ArrayList<ChatRoom>()
            val roomIterator = chats.iterator()
            // An explicit iterator is used so that rooms can be removed from chats while it is
            // being traversed.
            while (true) {
                if (!roomIterator.hasNext()) {
                    break
                }
                val room = roomIterator.next()
                if (room.topic != null) {
                    room.topic =
                        AppUiUtils.replaceAppName(room.topic)
                }
                if (room.type.equals("group")) {
                    groups.add(room)
                }
                // Public groups stay in the list only while enabled and shown for this room
                if (room.type.equals("group") && !(myApplication.getSettingInt(
                        "public_group"
                    ) != 0 && AppPrefs.getBooleanPrefOrDefault(
                        "chatroom-" + room._id,
                        true
                    ))
                ) {
                    // For example, with public_group set to 0 every group room leaves the page
                    // here. With a nonzero setting, only rooms whose chatroom-<id> pref is false
                    // are removed. Removed ids are kept in chatIds.
                    val value = room._id
                    chatIds.add(value)
                    roomIterator.remove()
                }
            }
            // Only the first page overwrites the stored chatgroup snapshot, so later pages leave
            // it as it was.
            if (fragment.page == 1) {
                AppPrefs.putStringPref(
                    myApplication.appContext,
                    "chatgroup",
                    Gson().toJson(groups)
                )
            }
            val binding = fragment.binding
            binding!!.loadingOverlay.visibility = View.GONE
            val found = AppPrefs.getBooleanPref("visiblegroup")
            val iterator = chats.iterator()
            // Group rooms that are still here passed the per-room pref check above, so non-admins
            // get visible = true. Admins get the shared visiblegroup pref instead.
            while (true) {
                var visibleGroup = false
                if (!iterator.hasNext()) {
                    break
                }
                val room = iterator.next()
                visibleGroup = AppPrefs.getBooleanPrefOrDefault("chatroom-" + room._id, true)
                if (room.type == "group") {
                    visibleGroup = if (fragment.isAdmin) {
                        found
                    } else visibleGroup
                    room.visible = visibleGroup
                }
            }
            // An empty page, including one emptied by the filtering above, leaves the adapter
            // untouched.
            if (response.isSuccessful && response.body() != null && !chats.isEmpty()) {
                if (fragment.page == 1) {
                    val adapter = fragment.mainAdapter
                    adapter!!.setItems(chats)
                    if (fragment.isAdmin) {
                        val headerAdapter = fragment.mainAdapter
                        // Admins get a header string at index 0, so visibleItems holds both
                        // strings and ChatRoom objects.
                        headerAdapter!!.visibleItems.add(0, "\u06af\u0631\u0648\u0647 \u0647\u0627\u06cc \u0639\u0645\u0648\u0645\u06cc")
                    }
                } else {
                    val adapter = fragment.mainAdapter
                    // On later pages the header is added only when the list is empty, so it
                    // appears at most once.
                    if (adapter!!.visibleItems.isEmpty() && fragment.isAdmin) {
                        val headerAdapter = fragment.mainAdapter
                        headerAdapter!!.visibleItems.add(0, "\u06af\u0631\u0648\u0647 \u0647\u0627\u06cc \u0639\u0645\u0648\u0645\u06cc")
                    }
                    // Drop rooms that the adapter already shows
                    val pageIterator = chats.iterator()
                    while (true) {
                        if (!pageIterator.hasNext()) {
                            break
                        }
                        val room = pageIterator.next()
                        val currentAdapter = fragment.mainAdapter
                        // The shown rooms are filtered again for every incoming room, and
                        // filterIsInstance skips the header string.
                        val shownRooms = currentAdapter!!.visibleItems.filterIsInstance<ChatRoom>()
                        val shownIterator = shownRooms.iterator()
                        var match: ChatRoom? = null
                        while (true) {
                            if (!shownIterator.hasNext()) {
                                break
                            }
                            match = shownIterator.next()
                            if (match._id == room._id) {
                                break
                            }
                            // match is reset after each non-matching room, so it stays non-null
                            // only when the inner loop broke on an equal _id.
                            match = null
                        }
                        if (match != null) {
                            pageIterator.remove()
                        }
                    }
                    // Skips the append when every room on this page was already shown.
                    if (!chats.isEmpty()) {
                        val pageAdapter = fragment.mainAdapter
                        pageAdapter!!.addItems(chats)
                    }
                }
            }
            // Runs kind 0 through TaskRunner, hiding the loading overlay after the adapter updates
            // above.
            TaskRunner.post(ActionRunner(fragment, 0))
        } else {
            // Reached when the response is unsuccessful or has no body; the fragment gets the
            // response and request for its error state.
            fragment.showError(true, response, call.request())
        }
    }
}
