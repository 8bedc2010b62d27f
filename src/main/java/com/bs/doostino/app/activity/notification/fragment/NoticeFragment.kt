/*
 * Fetches notices page by page from the API, rewrites each message through
 * AppUiUtils.replaceAppName, and passes the results both to the adapter and to the notices list.
 * onCreateView inflates the layout, checks by ID that each required child view exists, and builds
 * NoticeBinding from them. onViewCreated creates the adapter, attaches it and a reach-end listener
 * to the RecyclerView, then requests the first page. loadNotices reads both binding and adapter,
 * so it can only run after that setup.
 */
package com.bs.doostino.app.activity.notification.fragment

import app.list.FilterableAdapter2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.network2.ApiClient
import bindings.NoticeBinding
import com.airbnb.lottie.LottieAnimationView
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.model.Notice
import com.bs.doostino.app.model.NoticeResponse
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.click.ErrorLogger
import com.bs.doostino.app.databinding.ListFooterBinding
import noticeholders.NoticeViewHolder
import app.ui.DeferredAction
import app.ui.NoticeDataSource
import app.ui.NoticeEmptyView
import app.ui.PlaceholderFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.domaincheck.hide
import app.domaincheck.setOnReachEndListener
import app.domaincheck.show

/**
 * Shows notices page by page; each page goes to the adapter and to the notices list, which keeps every
 * notice received so far.
 */
class NoticeFragment : PlaceholderFragment() {

    lateinit var binding:NoticeBinding

    /**
     * Holds every notice received so far, in arrival order; index 0 is the first notice of the
     * earliest page loaded.
     */
    val notices = ArrayList<Notice>()
    /**
     * Sent with each request; the value 1 makes the response callback replace the adapter
     * contents, and any other value makes it append.
     */
    var page = 1
    lateinit var adapter: FilterableAdapter2<Notice, NoticeViewHolder>


    fun loadNotices() {
        binding.footer.loadingLayout.show()
        // When past the first page with nothing loaded yet, the method returns without sending a
        // request.
        if (page > 1 && notices.isEmpty()) {return}
        ApiClient.getApiCalls(activity!!).Notice(page).enqueue(object : Callback<NoticeResponse> {
            override fun onFailure(call: Call<NoticeResponse>, t: Throwable) {
                ErrorLogger.logFailure(call, "call", t, "t", t)
                binding.footer.loadingLayout.hide()
            }

            override fun onResponse(
                call: Call<NoticeResponse>,
                response: Response<NoticeResponse>
            ) {
                if (response.isSuccessful) {
                    binding.footer.loadingLayout.hide()
                    // An empty page leaves the list, the adapter, the empty animation and the
                    // saved preference unchanged.
                    if (response.body()!!.notices.size > 0) {
                        for (n in response.body()!!.notices) {
                            n.message = AppUiUtils.replaceAppName(n.message)
                        }
                        notices.addAll(response.body()!!.notices)
                        // Page 1 hands the whole accumulated list to setItems, while later pages
                        // append only the new notices, so the adapter never receives a notice
                        // twice.
                        if (page != 1)
                            adapter.addItems(response.body()!!.notices)
                        else
                            adapter.setItems(notices)

                        binding.emptyAnimation.setVisibility(if (adapter.allItems.size == 0) View.VISIBLE else View.GONE)
                        // notices cannot be empty here because this page has just added at least
                        // one item; the id of its first entry is stored under "lastNotice".
                        AppPrefs.putStringPref(activity,"lastNotice",notices.get(0)._id)
                    }
                }
            }
        })
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent; the container argument is not used.
        val root = layoutInflater.inflate(R.layout.notice, null, false)
        // i1 always holds the ID being checked, so the exception at the end names the first
        // required view that is missing.
        var i1 = 2131362218
        val lottieAnimationView = ViewBindings.findChildViewById<LottieAnimationView>(root, 2131362218)
        if (lottieAnimationView != null) {
            i1 = 2131362258
            if (ViewBindings.findChildViewById<FloatingActionButton>(root, 2131362258) != null) {
                i1 = 2131362596
                val footerView = ViewBindings.findChildViewById<View>(root, 2131362596)
                if (footerView != null) {
                    val footer = ListFooterBinding.bind(footerView)
                    i1 = 2131362754
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, 2131362754)
                    if (recyclerView != null) {
                        i1 = 2131362760
                        if (ViewBindings.findChildViewById<RelativeLayout>(root, 2131362760) != null) {
                            // The floating action button and the RelativeLayout are only checked
                            // for presence and are not kept in the binding.
                            val layout = root as ConstraintLayout
                            binding = NoticeBinding(layout, lottieAnimationView, footer, recyclerView)
                            return layout
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(i1))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dataSource = NoticeDataSource()


        // Create the EmptyView instance
        val emptyView = NoticeEmptyView()
        adapter = FilterableAdapter2(dataSource, emptyView)
        binding.recyclerView.adapter = adapter
        // Reaching the end of the list runs DeferredAction(this, 0).
        binding.recyclerView.setOnReachEndListener(DeferredAction(this, 0))

        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())

        // Runs last because loadNotices uses both binding and adapter, and both are set only
        // above.
        loadNotices()

    }
}
