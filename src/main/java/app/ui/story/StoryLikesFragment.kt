/*
 * Shows the paged list of users who liked a story and fetches each page from the API into a
 * FilterableAdapter2 whose rows LikeBinder draws. onCreateView finds each required child view and
 * fails with the name of the first missing one. onViewCreated wires refresh, adapter and
 * end-of-list handling, and onResume resets to page one and loads. Page one replaces the list and
 * animates it in, later pages append, and the Lottie view appears when the list is empty.
 */
package app.ui.story

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.list.FilterableAdapter2
import app.chat.ui.LoadingFragment
import com.airbnb.lottie.LottieAnimationView
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.model.StoryLikeResponse
import com.bs.doostino.app.model.StoryResponse
import com.bs.doostino.app.myApplication
import databinding.ImageCaptureRequest
import app.domaincheck.hide
import app.domaincheck.setOnReachEndListener
import app.domaincheck.show
import com.bs.doostino.app.databinding.ListFooterBinding
import app.click.ErrorLogger
import app.network2.ApiClient
import app.dispatch4.ColorTask
import viewholder.LikeViewHolder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StoryLikesFragment(val story: StoryResponse.Story?) : LoadingFragment() {
    lateinit var binding: ImageCaptureRequest
    lateinit var adapter: FilterableAdapter2<StoryLikeResponse.Like, LikeViewHolder>
    @JvmField
    var page = 1

    fun loadLikes() {
        binding.footer.progressLayout.show()
        // On a first-page load the recycler is hidden, so old rows do not show until a reply
        // arrives.
        if (page == 1) {
            binding.recycler.visibility = 8
        }
        ApiClient.getApiCalls(requireContext()).StoryGeyLike(
            story?._id,
            page
        ).enqueue(object : Callback<StoryLikeResponse> {
            override fun onResponse(
                call: Call<StoryLikeResponse>,
                response: Response<StoryLikeResponse>
            ) {
                // This runs for any HTTP reply, so the spinner and refresh indicator are cleared
                // even on an error status.
                binding.recycler.visibility = 0
                binding.swipeRefresh.setRefreshing(false)
                binding.footer.progressLayout.hide()
                // An error status, null body or empty list leaves the adapter unchanged.
                if (response.isSuccessful() && response.body() != null && !response.body()!!.likes.isNullOrEmpty()) {
                    if (page == 1) {
                        adapter.setItems(response.body()!!.likes)
                        binding.recycler.scheduleLayoutAnimation()
                    } else {
                        adapter.addItems(response.body()!!.likes)
                    }
                }
                // This is checked after every reply, so an empty first page shows the Lottie view
                // in place of the list.
                binding.loadingView.visibility = if (adapter.visibleItems.size == 0) 0 else 8
                val context = myApplication.appContext
                // Copies likedCount from the stored profile into the likecount pref, using the
                // application context rather than the fragment's.
                AppPrefs.putLongPref(
                    context,
                    "likecount",
                    AppPrefs.getProfile(context).likedCount
                )
            }

            override fun onFailure(call: Call<StoryLikeResponse>, t: Throwable) {
                ErrorLogger.log(call, "call", t, "t", t)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and through layoutInflater, so the inflater and container
        // parameters go unused.
        val view = layoutInflater.inflate(2131558558, null, false)
        // Id of the first required child that turns out to be missing
        var id = 2131361876
        // The LinearLayout and TextView are only checked for presence; the binding keeps the root,
        // Lottie view, footer, recycler and swipe layout.
        if (ViewBindings.findChildViewById<LinearLayout>(view, 2131361876) != null) {
            val layout = view as ConstraintLayout
            id = 2131362218
            val loadingView = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362218)
            if (loadingView != null) {
                id = 2131362596
                val footerView = ViewBindings.findChildViewById<View>(view, 2131362596)
                if (footerView != null) {
                    val footer = ListFooterBinding.bind(footerView)
                    id = 2131362754
                    val recycler = ViewBindings.findChildViewById<RecyclerView>(view, 2131362754)
                    if (recycler != null) {
                        id = 2131362756
                        val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, 2131362756)
                        if (swipeRefresh != null) {
                            id = 2131363089
                            if (ViewBindings.findChildViewById<TextView>(view, 2131363089) != null) {
                                val newBinding = ImageCaptureRequest()
                                newBinding.root = layout
                                newBinding.loadingView = loadingView
                                newBinding.footer = footer
                                newBinding.recycler = recycler
                                newBinding.swipeRefresh = swipeRefresh
                                binding = newBinding
                                return inflateLayout(newBinding)
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup fails, and id then names that view; for example, a
        // missing recycler reports the recycler's resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    public override fun onResume() {
        super.onResume()
        // onResume runs after onViewCreated, so adapter is set before loadLikes uses it; every
        // return to the screen reloads from page one.
        page = 1
        loadLikes()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeRefresh.setOnRefreshListener(CallbackAdapter(this, 0))
        // adapter has to be assigned here, before any refresh or load reads it.
        adapter = FilterableAdapter2(LikeViewHolderFactory(), LikeBinder(this), null)
        binding.recycler.setAdapter(adapter)
        binding.recycler.setOnReachEndListener(ColorTask(this, 1))
    }
}
