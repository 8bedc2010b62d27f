/*
 * Shows a paged list of profile visitors. onViewCreated sets up the adapter, pull-to-refresh and
 * an end-of-list listener that advances page and calls loadVisits. onResume resets page to the
 * first page on every return to the fragment. loadVisits fetches the current page, replaces the
 * list on page 1 and appends on later pages, then toggles the empty animation. LikeClickListener
 * and VisitItemBinder call back into adapter and showUpgradeDialog.
 */
package profile.visits

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.callbacks.ActionHandler
import app.chat.ui.LoadingFragment
import app.click.ErrorLogger
import app.databinding.ProfileVisitFragmentBinding
import app.dispatch.CallbackAdapter
import app.domaincheck.hide
import app.domaincheck.setOnReachEndListener
import app.domaincheck.show
import app.list.FilterableAdapter2
import app.list.ItemTypeResolver
import app.network2.ApiClient
import app.searchlist.ClickRouter
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.model.ProfileVisitResponse
import com.bs.doostino.app.myApplication
import profile.visits.holder.VisitViewHolder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VisitFragment : LoadingFragment() {
    /**
     * One-based page number shared by loadVisits, the reach-end listener and onResume; it is
     * advanced before a request and rolled back when that request fails.
     */
    var page = 1

    lateinit var binding: ProfileVisitFragmentBinding
    lateinit var adapter: FilterableAdapter2<ProfileVisitResponse.Visit, VisitViewHolder>

    override fun onRetry() {
        binding.recyclerView.setBackgroundColor(ContextCompat.getColor(binding.recyclerView.context, R.color.colorBackground))
    }

    fun loadVisits() {
        binding.footer.loadingLayout.show()
        ApiClient.getApiCalls(requireContext()).profileGetVisit(page)
            .enqueue(object : Callback<ProfileVisitResponse> {
                override fun onResponse(call: Call<ProfileVisitResponse>, response: Response<ProfileVisitResponse>) {
                    binding.refreshLayout.isRefreshing = false
                    binding.footer.loadingLayout.hide()

                    // This braceless if wraps the whole if/else, so a failed response or a null
                    // visits list leaves the adapter's items unchanged.
                    if (response.isSuccessful && response.body() != null && response.body()!!.visits != null) if (page == 1) {
                        adapter.setItems(items = response.body()!!.visits!!)
                    } else {
                        adapter.addItems(items = response.body()!!.visits!!)

                    }
                    // This runs even when the response was unusable, so the empty animation
                    // reflects whatever items the adapter already holds.
                    binding.emptyAnimation.visibility = if (adapter.visibleItems.size == 0) View.VISIBLE else View.GONE
                    if (AppPrefs.getProfile(myApplication.appContext) != null)
                        // Copies the cached profile's visitedCount into the "visitcount" long
                        // preference after every response, usable or not.
                        AppPrefs.putLongPref(myApplication.appContext, "visitcount", AppPrefs.getProfile(myApplication.appContext).visitedCount)
                }

                override fun onFailure(call: Call<ProfileVisitResponse>, t: Throwable) {
                    ErrorLogger.log(call, "call", t, "t", t)
                    binding.refreshLayout.isRefreshing = false
                    binding.footer.loadingLayout.hide()
                    // Undoes the increment from the reach-end listener so the next scroll asks for
                    // the same page again; page 1 is never taken below 1.
                    if (page > 1) page--
                }
            })
    }

    fun showUpgradeDialog() {
        AppUiUtils.showConfirmDialog(
            requireContext(),
            getString(R.string.you_need_to_buy_premium_account),
            getString(R.string.actions_why_buy),
            getString(R.string.smile),
            getString(R.string.buy_premium_account),
            ActionHandler(this, 8),
            0
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ProfileVisitFragmentBinding.bind(layoutInflater.inflate(R.layout.profile_visit_fragment, null, false))

        return inflateLayout(binding)
    }


    override fun onResume() {
        super.onResume()
        // Resetting to page 1 makes the next response replace the list instead of appending to it,
        // so the list reloads from the start.
        page = 1
        loadVisits()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refreshLayout.setOnRefreshListener(CallbackAdapter(this, 7))

        if (AppPrefs.getProfile(requireContext()).isGoldenStar)
            binding.banner.text = "هر دفعه که نشان طلایی جدید بخری پروفایلت میاد اول لیست و بازدیدهات دوباره میره بالا😍"


        binding.banner.setOnClickListener(ClickRouter(this, 5))
        adapter = FilterableAdapter2(ItemTypeResolver(1), VisitItemBinder(this))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setOnReachEndListener { page++; loadVisits() }
    }


}
