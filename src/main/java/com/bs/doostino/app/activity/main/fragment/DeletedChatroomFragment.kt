/*
 * Lists the user's deleted chatrooms in a paged RecyclerView, leaving out the support chat.
 * onCreateView builds the binding by hand. onViewCreated wires the adapter and a ReachEndListener,
 * requests the first page and registers with EventBus. loadChatrooms fetches the current page and
 * either replaces or appends adapter items. A RefreshDeletedChatroomEvent resets to page 1 and
 * reloads; the subscription lasts until onDestroy.
 */
package com.bs.doostino.app.activity.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.chat.ui.ChatRoomBinder
import app.chat.ui.LoadingFragment
import app.chat.ui.ReachEndListener
import app.chat.ui.ViewHolderFactory2
import app.domaincheck.hide
import app.domaincheck.setOnReachEndListener
import app.domaincheck.show
import app.list.FilterableAdapter2
import app.network2.ApiClient
import app.ui.handlers.ChatRoomViewHolder
import app.ui.listener.ErrorReporter
import com.airbnb.lottie.LottieAnimationView
import com.bs.doostino.app.R
import com.bs.doostino.app.event.RefreshDeletedChatroomEvent
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.model.DeletedChatListResponse
import com.bs.doostino.app.myApplication
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import databinding.StoriesBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.bs.doostino.app.databinding.ListFooterBinding

class DeletedChatroomFragment : LoadingFragment() {
    lateinit var adapter: FilterableAdapter2<ChatRoom, ChatRoomViewHolder>
    lateinit var binding: StoriesBinding

    /**
     * Read once from the application settings when the fragment is constructed; chats whose first
     * member has this id are dropped from every page.
     */
    val supportUserId: String

    init {
        supportUserId = myApplication.getSettingString("support_chat_user_id")
    }

    /**
     * While this is 1 the next response replaces the list; any other value makes it append.
     */
    var page = 1
    /**
     * Restores the white background and redraws the items already held, without fetching again.
     */
    override fun onRetry() {
        binding.root.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.white))
        if (binding.recycler.adapter != null) {
            binding.recycler.adapter!!.notifyDataSetChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Bind the empty view, the list footer and the recycler; a missing one fails with its resource name
        val view = layoutInflater.inflate(2131558546, null, false)
        val layout = view as ConstraintLayout
        // missingId is moved forward before each lookup, so the exception names the first view
        // that was not found.
        var missingId = 2131362218
        val emptyView = ViewBindings.findChildViewById<View>(view, missingId) as LottieAnimationView?
        if (emptyView != null) {
            missingId = 2131362596
            val footerView = ViewBindings.findChildViewById<View>(view, missingId) as View?
            if (footerView != null) {
                val footerBinding = ListFooterBinding.bind(footerView)
                missingId = 2131362754
                val recycler = ViewBindings.findChildViewById<View>(view, missingId) as RecyclerView?
                if (recycler != null) {
                    // The ConstraintLayout is passed twice, as the root and as a second layout
                    // field.
                    binding = StoriesBinding(layout, layout, emptyView, footerBinding, recycler)
                    return inflateLayout(binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here, not when the view is destroyed, keeps one subscription across view
        // recreation; the isRegistered guard in onViewCreated avoids a second register call, which
        // EventBus rejects.
        EventBus.getDefault().unregister(this)
    }

    fun loadChatrooms() {
        // The footer stays visible until a successful response hides it.
        show(binding.footer.root)

        val call = ApiClient.getApiCalls(requireContext()).UserChatDeleted(page)
        call.enqueue(object : Callback<DeletedChatListResponse> {
            override fun onFailure(call: Call<DeletedChatListResponse>, t: Throwable) {
                // A network failure switches the fragment to its loading state and reports the
                // throwable; the list is left as it was.
                setLoading(true)
                ErrorReporter.getInstance().report(t)
            }

            override fun onResponse(
                call: Call<DeletedChatListResponse>,
                response: Response<DeletedChatListResponse>,
            ) {

                if (response.isSuccessful && response.body() != null) {
                    showError(false, response, call.request())
                    hide(binding.footer.root)
                    val getChatListResponse = response.body()
                    if (getChatListResponse!!.result != null) {

                        // Removing through the iterator edits the response list in place, so the
                        // adapter gets the filtered list: of three chats where the second starts
                        // with the support user, two are shown.
                        var chatIterator = getChatListResponse!!.result!!.iterator()

                        // The support chat is not listed
                        while (chatIterator.hasNext()) {
                            var chat = chatIterator.next()

                            // Only the first member is compared, and chats with no members are
                            // kept.
                            if (chat.members.isNotEmpty() && chat.members[0]._id.equals(supportUserId)) {
                                chatIterator.remove()
                            }
                        }

                        if (page == 1) {
                            adapter.setItems(getChatListResponse.result!!)
                        } else {
                            adapter.addItems(getChatListResponse.result!!)
                        }
                    }
                    // Runs even when result is null, so the empty animation reflects whatever the
                    // adapter already holds.
                    binding.emptyView.visibility = if (adapter.visibleItems.size == 0) View.VISIBLE else View.GONE
                } else {
                    // A failing status or an empty body goes to showError together with the
                    // response and the request.
                    showError(true, response, call.request())
                }
            }
        })

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewHolderFactory = ViewHolderFactory2()
        val binder = ChatRoomBinder(this)
        adapter = FilterableAdapter2(viewHolderFactory, binder)
        binding.recycler.layoutManager = LinearLayoutManager(this.requireContext())
        binding.recycler.adapter = adapter
        binding.recycler.setOnReachEndListener(ReachEndListener(this))
        loadChatrooms()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe
    fun refresh(event: RefreshDeletedChatroomEvent) {
        // Resetting page first makes the reload replace the list rather than append to it.
        page = 1
        loadChatrooms()
    }
}
