/*
 * Shows the user's notifications in a RecyclerView built in code, fetching pages through
 * ApiClient's UserNotif call and fetching another page whenever the list reaches its end. page
 * holds the next page to request, and loading stops a second request from starting while one is
 * pending. notifAt lets row click handlers map a position back to a notification.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.admin.actions.reportError
import app.chat.ui.ViewHolderBinder
import app.chat.ui.ViewHolderFactory3
import app.domaincheck.setOnReachEndListener
import app.list.FilterableAdapter2
import app.network2.ApiClient
import com.bs.doostino.app.model.UserNotifsResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The user's own notifications (likes, visits and messages from the server), a page at a time;
 * rows are built by ViewHolderFactory3 and ViewHolderBinder (kind 1).
 */
class NotificationsFragment : Fragment() {
    /**
     * The adapter is created with the fragment, not its view, so a recreated view reuses it and
     * still shows earlier items until page 1 replaces them.
     */
    val adapter = FilterableAdapter2<Any?, RecyclerView.ViewHolder>(ViewHolderFactory3(1), ViewHolderBinder(this, 1))
    var page = 1
    private var loading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        // page already points past the last page loaded, so reaching the end requests the next
        // one.
        list.setOnReachEndListener { loadPage() }
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restarts paging on each new view, so the first response replaces the items instead of
        // appending.
        page = 1
        loadPage()
    }

    /** The notification shown at position, or null when the row is gone. */
    fun notifAt(position: Int): UserNotifsResponse.Notif? =
        adapter.visibleItems.getOrNull(position) as? UserNotifsResponse.Notif

    private fun loadPage() {
        // The isAdded check matters because requireContext throws on a detached fragment.
        if (loading || !isAdded) return
        loading = true
        ApiClient.getApiCalls(requireContext()).UserNotif(page).enqueue(object : Callback<UserNotifsResponse> {
            override fun onResponse(call: Call<UserNotifsResponse>, response: Response<UserNotifsResponse>) {
                loading = false
                val notifs = response.body()?.notifs
                // An empty or failed reply leaves page unchanged, so the next end-of-list scroll
                // asks for the same page again.
                if (!response.isSuccessful || notifs.isNullOrEmpty()) return
                // Example: the first load fetches page 1, sets the items and moves page to 2; the
                // next scroll to the end appends page 2 and moves page to 3.
                if (page == 1) adapter.setItems(notifs) else adapter.addItems(notifs)
                page++
            }

            override fun onFailure(call: Call<UserNotifsResponse>, t: Throwable) {
                // loading is cleared so that a later scroll can retry the same page.
                loading = false
                t.reportError()
            }
        })
    }
}
