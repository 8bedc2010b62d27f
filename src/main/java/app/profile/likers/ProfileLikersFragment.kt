/*
 * Shows the users returned by profileGetLiker in a two-column grid, one page at a time, and lets
 * the user like them back or open their profile. loadLikers sends the request for the current
 * page. LikersCallback reads page when the reply arrives and replaces the list on page 1 or
 * appends to it otherwise. page goes back to 1 on resume, on pull to refresh and on each
 * ProfileLikeEvent, and goes up by one when the list is scrolled to its end. binding is set in
 * onCreateView and adapter in onViewCreated, and both lateinit fields must be set before
 * loadLikers or toggleLike run.
 */
package app.profile.likers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.chat.ui.LoadingFragment
import app.click.ErrorLogger
import app.domaincheck.setOnReachEndListener
import app.domaincheck.show
import app.domaincheck.showToast
import app.adapter.ItemBinder
import app.list.FilterableAdapter2
import app.network2.ApiClient
import com.airbnb.lottie.LottieAnimationView
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.profile.CellHolderFactory
import com.bs.doostino.app.model.ProfileLikerResponse
import com.bs.doostino.app.model.StatusResponse
import databinding.ChatRoomItemBinding
import com.bs.doostino.app.databinding.ListFooterBinding
import app.click.LikerViewHolder
import com.bs.doostino.app.event.ProfileLikeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileLikersFragment : LoadingFragment() {
    /**
     * Page number of the request now being made; at 1 the reply replaces the list instead of being
     * appended.
     */
    var page = 1
    /**
     * toggleLike indexes its visibleItems by row position, and LikersCallback uses the same list
     * to decide whether to show the empty state.
     */
    lateinit var adapter: FilterableAdapter2<ProfileLikerResponse.Liker, LikerViewHolder>
    lateinit var binding: ChatRoomItemBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent, so the returned root gets no layout params from container.
        val inflate = layoutInflater.inflate(R.layout.fragment_profile_likers, null, false)

        // Bind the views by hand; the id of the first missing view ends up in the error
        var id = 2131361876
        // This first lookup is only checked for presence; its view is not kept.
        if (ViewBindings.findChildViewById<LinearLayout>(inflate, id) != null) {
            val root = inflate as ConstraintLayout
            id = 2131362218
            val emptyAnimation = ViewBindings.findChildViewById<LottieAnimationView>(inflate, id)
            if (emptyAnimation != null) {
                id = 2131362596
                val footerView = ViewBindings.findChildViewById<View>(inflate, id)
                if (footerView != null) {
                    val footer = ListFooterBinding.bind(footerView)
                    id = 2131362754
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(inflate, id)
                    if (recyclerView != null) {
                        id = 2131362756
                        val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(inflate, id)
                        if (swipeRefresh != null) {
                            id = 2131363089
                            val promoText = ViewBindings.findChildViewById<TextView>(inflate, id)
                            if (promoText != null) {
                                // root fills both of the first two constructor arguments.
                                binding = ChatRoomItemBinding(
                                    root,
                                    root,
                                    emptyAnimation,
                                    footer,
                                    recyclerView,
                                    swipeRefresh,
                                    promoText
                                )
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the exception
        // message.
        val resourceName = inflate.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        // Every return to the foreground reloads from page 1, which replaces any pages loaded
        // before.
        page = 1
        loadLikers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener leaves page alone; loadLikers resets it itself, because isRefreshing is
        // already true when it runs.
        binding.swipeRefresh.setOnRefreshListener { loadLikers() }

        if (AppPrefs.getProfile(requireContext()).isVIP()) {
            binding.promoText.text = "با خرید نشان طلایی و افزایش شهرت لایک هاتو چند برابر کن🥳\""
        }

        binding.promoText.setOnClickListener { showVipDialog() }

        // Rows are bound by ItemBinder kind 2; its heart calls toggleLike with the row position.
        adapter = FilterableAdapter2(
            CellHolderFactory(R.layout.item_profile_liker, ::LikerViewHolder),
            ItemBinder(this, 2)
        )

        binding.recyclerView.adapter = adapter
        // page goes up before the load, so once page 1 is shown the next request asks for page 2
        // and LikersCallback appends its rows.
        setOnReachEndListener(binding.recyclerView) {
            page++
            loadLikers()
        }
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
    }

    override fun onRetry() {
        // Paints the root and the list gray, taking the color through the list's context.
        binding.container.setBackgroundColor(ContextCompat.getColor(binding.recyclerView.context, R.color.gray))
        binding.recyclerView.setBackgroundColor(ContextCompat.getColor(binding.recyclerView.context, R.color.gray))
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so a ProfileLikeEvent is delivered only
        // while the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /** A like arriving live: the list starts over from page 1, with the new liker first. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun ProfileLikeEvent(event: ProfileLikeEvent) {
        // ThreadMode.MAIN delivers the event on the main thread, so loadLikers can touch binding
        // from here.
        page = 1
        loadLikers()
    }

    fun loadLikers() {
        // LikersCallback hides this progress again on both success and failure.
        show(binding.footer.progressLayout as LinearLayout)

        // A pull to refresh starts over from page 1, so the list is replaced and not appended to.
        if (binding.swipeRefresh.isRefreshing) page = 1
        if (page == 1) {
            // Hiding the list during a first-page load keeps the old rows out of view until
            // LikersCallback shows the list again with the replacement.
            binding.recyclerView.visibility = View.GONE
        }
        // The request carries the current value of page, but LikersCallback reads page again when
        // the reply comes back.
        ApiClient.getApiCalls(requireActivity()).profileGetLiker(page).run {
            enqueue(LikersCallback(this@ProfileLikersFragment))
        }
    }

    fun showVipDialog() {
        // The confirm action is an empty lambda, so accepting does nothing here beyond whatever
        // showConfirmDialog does itself.
        AppUiUtils.showConfirmDialog(
            requireContext(),
            getString(R.string.vip_text),
            getString(R.string.buy_vip),
            getString(R.string.link),
            getString(R.string.cancel),
            { },
            0
        )
    }

    fun toggleLike(position: Int, action: String) {
        // position must be a valid index into visibleItems at the moment of the call.
        val item =
            adapter.visibleItems[position]

        // The item and position go to LikeCallback, so the reply can flip that item's flag and
        // redraw its row.
        ApiClient.getApiCalls(requireContext()).profileLike(action, item.liker.id)
            .enqueue(LikeCallback(item, action, this, position))
    }

    fun openProfile(userId: String) {
        // Only a VIP or admin profile triggers the fetch; anyone else gets a confirm dialog built
        // from two string resources and no request is sent.
        if (AppPrefs.getProfile(requireContext()).isVIP() || AppPrefs.getProfile(requireContext()).isAdmin()) {
            ApiClient.getApiCalls(requireContext()).profileUser(userId).enqueue(ProfileCallback(this))
        } else {
            AppUiUtils.showConfirmDialog(
                requireContext(),
                getString(2131952127),
                getString(2131952012),
                getString(R.string.link),
                getString(R.string.cancel),
                { },
                0
            )
        }
    }

    /**
     * Applies the result of a like or dislike sent by toggleLike to the captured item and its row.
     */
    class LikeCallback(
        private val liker: ProfileLikerResponse.Liker,
        private val action: String,
        private val fragment: ProfileLikersFragment,
        private val position: Int,
    ) : Callback<StatusResponse> {
        override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
            ErrorLogger.e(call, "call", t, "t", t)
        }

        override fun onResponse(
            call: Call<StatusResponse>,
            response: Response<StatusResponse>,
        ) {
            // The flag depends on action alone: "like" gives true and any other string gives
            // false, so "dislike" clears it.
            liker.isLiked = action == "like"
            showToast(
                fragment.requireActivity(),
                if (liker.isLiked) "لایک شد" else "دیسلایک شد"
            )
            // Redraws only the row at the captured position, not the whole list.
            fragment.adapter.notifyItemChanged(position)
        }
    }
}
