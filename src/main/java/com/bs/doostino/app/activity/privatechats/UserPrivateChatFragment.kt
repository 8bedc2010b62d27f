/*
 * Shows the user's private chat rooms, fetched from the ChatList API one page at a time, with
 * pull-to-refresh, loading when the list reaches its end, a swipe gesture, and a dialog for a
 * message request. onCreateView checks by ID that each required view exists, builds binding7 and
 * passes it to inflateLayout. onViewCreated registers with EventBus, wires the listeners, creates
 * the adapter and only then calls loadChats, because loadChats and its callback use both binding7
 * and the adapter. A PrivateChatRefreshEvent resets paging to 1, clears the adapter and reloads
 * the list. The EventBus registration lasts until onDestroy.
 */
package com.bs.doostino.app.activity.privatechats

import app.dialog.ActionEvent
import app.list.FilterableAdapter2
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.network2.ApiClient
import app.chat.ui.LoadingFragment
import butterknife.ButterKnife
import app.privatechats.ui.ChatRefreshListener
import app.privatechats.ui.ChatRoomBinder
import chatactions.ConfirmDeleteChatRoomAction
import app.privatechats.ui.DeleteChatRoomAction
import app.privatechats.ui.ViewHolderFactory
import chatbindings.UserPrivateChatBinding
import app.ui.handlers.ChatRoomViewHolder
import com.airbnb.lottie.LottieAnimationView
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.event.PrivateChatRefreshEvent
import com.bs.doostino.app.model.ChatListResponse
import com.bs.doostino.app.model.ChatRoom
import app.ui3.SwipeCallback
import com.bs.doostino.app.databinding.ListFooterBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.crashlytics.MultiTaskListener
import app.ui.listener.ErrorReporter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.dispatch.DispatchAdapter
import app.domaincheck.hide
import app.domaincheck.setOnReachEndListener
import app.domaincheck.show

class UserPrivateChatFragment : LoadingFragment() {

    @JvmField
    var page = 1

    lateinit var binding7:UserPrivateChatBinding

    private lateinit var adapter: FilterableAdapter2<ChatRoom, ChatRoomViewHolder>

    /**
     * EventBus calls this on each posted PrivateChatRefreshEvent while the fragment is registered;
     * the method shares its name with the event type.
     */
    @Subscribe
    fun PrivateChatRefreshEvent(event: PrivateChatRefreshEvent) {
        // Resetting page before the reload makes its callback take the setItems branch rather than
        // append to the cleared list.
        page = 1
        adapter.clearAll()
        loadChats()
    }

    fun getAdapter(): FilterableAdapter2<ChatRoom, ChatRoomViewHolder> {
        return adapter
    }

    public fun loadChats()
    {
        binding7.footer.loadingLayout.show()
        // requireActivity throws if the fragment is no longer attached when loadChats is called.
        ApiClient.getApiCalls(requireActivity()).ChatList(page).enqueue(object : Callback<ChatListResponse?> {
            override fun onFailure(call: Call<ChatListResponse?>, t: Throwable) {
                // On a network failure the footer is not hidden; setLoading(true) is called and
                // the throwable goes to ErrorReporter.
                setLoading(true)
                ErrorReporter.getInstance().report(t)
            }

            override fun onResponse(
                call: Call<ChatListResponse?>,
                response: Response<ChatListResponse?>
            ) {
                // Success needs both an HTTP success code and a non-null body; any other response
                // goes to showError(true, ...) with the request.
                if (response.isSuccessful && response.body() != null) {
                    showError(false, response, call.request())
                    binding7.swipeRefresh.setRefreshing(false)
                    binding7.footer.loadingLayout.hide()
                    val reqs = response.body()!!.requests
                    // A null requests list leaves the adapter unchanged, but the empty animation
                    // below is still updated.
                    if (reqs != null) {
                        // For example, page 1 with 10 rooms replaces the adapter contents with
                        // those 10, while page 2 with 10 rooms adds them after the ones already
                        // shown.
                        if (page == 1 && response.body() != null) {
                            getAdapter().setItems(reqs)
                        } else if (response.body() != null) {
                            getAdapter().appendItems(reqs)
                        }

                    }
                    // Uses allItems, so the animation reflects every loaded room rather than only
                    // those currently visible.
                    binding7.emptyAnimation.setVisibility(if (getAdapter().allItems.size == 0) View.VISIBLE else View.GONE)
                } else {
                    showError(true, response, call.request())
                }
            }
        })
    }

    override fun onRetry() {
        binding7.recyclerView.setBackgroundColor(ContextCompat.getColor(binding7.recyclerView.context, R.color.white))
    }

    /**
     * Reads room.members[0], so the room needs at least one member or indexing throws; both dialog
     * actions receive the room and its adapter position.
     */
    fun showDeleteRequestDialog(room: ChatRoom, position: Int) {
        val actionDialog: ActionEvent = AppUiUtils.showActionDialog(
            requireActivity(),
            "\u062a\u0627\u06cc\u06cc\u062f \u0645\u06cc\u06a9\u0646\u0645",
            "\u0641\u0639\u0644\u0627 \u0646\u0647",
            "\u062d\u0630\u0641 \u062f\u0631\u062e\u0648\u0627\u0633\u062a",
            "\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u067e\u06cc\u0627\u0645",
            "\u0627\u0632 " + room.members[0].name + " \u067e\u06cc\u0627\u0645 \u062f\u0627\u0631\u06cc\n\u062a\u0627\u06cc\u06cc\u062f\u0634 \u0645\u06cc\u06a9\u0646\u06cc\u061f",
            null,
            ConfirmDeleteChatRoomAction(this, room, position),
            null,
            DeleteChatRoomAction(this, room, position),
            2131231133,
            null
        )
        val dialog: Dialog = actionDialog.dialog
        // Assumes the dialog layout has a cancel_button view and that it is a TextView, otherwise
        // the cast throws.
        val view = dialog.findViewById<View>(R.id.cancel_button) as TextView
        view.setBackgroundResource(R.drawable.btn_filter_selected)
        view.setTextColor(view.resources.getColor(R.color.black))
        // Lets back-press or an outside tap dismiss the dialog.
        dialog.setCancelable(true)
        actionDialog.show()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = layoutInflater.inflate(R.layout.user_private_chat, null, false)
        // i1 always holds the ID being checked, so the exception at the end names the first
        // required view that is missing.
        var i1 = 2131362218
        val lottieAnimationView = ViewBindings.findChildViewById<LottieAnimationView>(root, 2131362218)
        if (lottieAnimationView != null) {
            i1 = 2131362596
            val footerView = ViewBindings.findChildViewById<View>(root, 2131362596)
            if (footerView != null) {
                val fooBinding = ListFooterBinding.bind(footerView)
                i1 = 2131362754
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, 2131362754)
                if (recyclerView != null) {
                    i1 = 2131362756
                    val swipeRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(root, 2131362756)
                    if (swipeRefreshLayout != null) {
                        i1 = 2131363089
                        // This TextView is only checked for presence and is not passed to the
                        // binding.
                        if (ViewBindings.findChildViewById<TextView>(root, 2131363089) != null)
                        {
                            binding7 = UserPrivateChatBinding(root as ConstraintLayout , lottieAnimationView , fooBinding , recyclerView , swipeRefreshLayout )

                            // Returns whatever view LoadingFragment.inflateLayout builds around
                            // binding7, not root directly.
                            return inflateLayout(binding7)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(i1))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated; unregistering here ends delivery of
        // refresh events.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The check prevents a second registration when the view is recreated while the fragment
        // instance is still alive.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        ButterKnife.bind(this, view)

        // Pull-to-refresh is handled by MultiTaskListener(this, 1).
        binding7.swipeRefresh.setOnRefreshListener(MultiTaskListener(this,1))


        // The adapter is built from a view holder factory, cast to the function type the
        // constructor takes, and a ChatRoomBinder; it must exist before getAdapter is used below.
        adapter = FilterableAdapter2(ViewHolderFactory(0) as (ViewGroup, Int) -> ChatRoomViewHolder,ChatRoomBinder(this, 0))
        binding7.recyclerView.setAdapter(getAdapter())
        binding7.recyclerView.setOnReachEndListener(ChatRefreshListener(this, 0))
        binding7.recyclerView.setLayoutManager(LinearLayoutManager(requireActivity()))
        // Checked against visibleItems before any request is sent, whereas the response callback
        // checks allItems.
        binding7.emptyAnimation.setVisibility(if (getAdapter().visibleItems.size == 0) View.VISIBLE else View.GONE)
        // Swipes on rows go through SwipeCallback to DispatchAdapter(this, 1).
        ItemTouchHelper( SwipeCallback(requireActivity(),DispatchAdapter(this,1)))
            .attachToRecyclerView(binding7.recyclerView)
        // The first request is sent only after the adapter, listeners and layout manager are in
        // place.
        loadChats()

    }
}
