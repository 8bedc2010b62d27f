/*
 * Admin screen that pages through a server queue of user avatars so each one can be approved or
 * rejected. loadAvatars fetches one page in the sort direction stored in AppPrefs. It replaces the
 * list on page 1 and appends on any later page. checkAvatar sends a decision for one row, and
 * CheckAvatarCallback removes that row from the shared adapter on success. The page and adapter
 * fields are read and changed both by the activity and by that callback class.
 */
package com.bs.doostino.app.activity.admin.avatar

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.ButterKnife
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.model.AdminUserAvatarResponse
import com.bs.doostino.app.model.StatusResponse
import com.bs.doostino.app.model.Users
import app.dialog.ActionEvent
import app.admin.actions.ItemViewHolder
import app.admin.actions.reportError
import app.dispatch.DispatchAdapter
import app.domaincheck.hide
import app.domaincheck.setOnReachEndListener
import app.domaincheck.show
import app.list.FilterableAdapter2
import app.network2.ApiClient
import app.privatechats.ui.ChatRoomBinder
import app.privatechats.ui.ViewHolderFactory
import app.ui3.SwipeCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import databinding.ActivityAdminAvatarsBinding

class AdminAvatarsActivity : AppCompatActivity() {

    lateinit var binding: ActivityAdminAvatarsBinding

    /**
     * 1-based page number sent to the server. It is reset to 1 by refresh, by the sort button and
     * by an emptied list, and increased when the list end is reached.
     */
    var page = 1
    lateinit var adapter: FilterableAdapter2<Users.User, ItemViewHolder>

    /**
     * Shows a loading dialog, then posts the decision for avatarId. position is the adapter row
     * that CheckAvatarCallback removes on success, so it must still point at the same row when the
     * reply arrives.
     */
    fun checkAvatar(position: Int, avatarId: String, action: String) {
        val progress = AppUiUtils.showInfoDialog(this, getString(R.string.loading_message), "", null, null, 0)
        ApiClient.getApiCalls(this).adminUserCheckAvatar(avatarId, action, "")
                .enqueue(CheckAvatarCallback(progress, this, position, action))
    }

    /**
     * Only a stored "desc" becomes "asc"; any other value, including none, becomes "desc". It does
     * not reload, so callers fetch afterwards.
     */
    fun toggleSorting() {
        if (AppPrefs.getStringPref("avatar_sorting") == "desc") {
            AppPrefs.putStringPref(this, "avatar_sorting", "asc")
            binding.sortButton.setImageResource(R.drawable.ic_arrow_up3)
        } else {
            AppPrefs.putStringPref(this, "avatar_sorting", "desc")
            binding.sortButton.setImageResource(R.drawable.ic_arrow_down3)
        }
    }

    @SuppressLint("SetTextI18n")
    fun loadAvatars() {
        binding.progressBar.show()

        var sort = AppPrefs.getStringPref("avatar_sorting")
        // A missing or empty preference falls back to "desc".
        if (sort.isNullOrEmpty())
            sort = "desc"

        ApiClient.getApiCalls(this).adminUserAvatars(page, sort)
                .enqueue(object : Callback<AdminUserAvatarResponse> {
                    override fun onFailure(call: Call<AdminUserAvatarResponse>?, t: Throwable?) {
                        reportError(t, t!!)
                    }

                    override fun onResponse(call: Call<AdminUserAvatarResponse>?, response: Response<AdminUserAvatarResponse>?) {
                        binding.progressBar.hide()
                        binding.swipeRefresh.isRefreshing = false

                        binding.countText.text = "آواتارهای جدید (${response?.body()?.totalCount} عدد در صف)"

                        if (response!!.isSuccessful && response.body() != null) {
                            val avatars = response.body()!!.result

                            // Page 1 replaces the list, and any later page appends to it.
                            if (page == 1) {
                                adapter.setItems(avatars)
                            } else {
                                adapter.addItems(avatars)
                            }
                        }
                    }
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdminAvatarsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ButterKnife.bind(this, binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        binding.backButton.setOnClickListener { finish() }
        binding.swipeRefresh.setOnRefreshListener {
            page = 1

            loadAvatars()
        }

        adapter = FilterableAdapter2(ViewHolderFactory(1), ChatRoomBinder(this, 1))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setOnReachEndListener {
            page++

            loadAvatars()
        }

        // Attaches SwipeCallback to the list through ItemTouchHelper, so rows respond to swipe
        // gestures.
        val callback = SwipeCallback(this, DispatchAdapter(this, 3))
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(binding.recyclerView)

        loadAvatars()

        // loadAvatars has already read the preference before this call, so the first request uses
        // the stored direction. The toggle then flips that stored value and sets the matching
        // icon.
        toggleSorting()

        binding.sortButton.setOnClickListener {
            toggleSorting()

            page = 1
            loadAvatars()
        }
    }

    /**
     * Returning false keeps the options menu from being shown.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        return false
    }

    /**
     * Receives the result of checkAvatar. It holds the dialog to close, the activity whose adapter
     * and page it changes, and the row and action of the request.
     */
    class CheckAvatarCallback(val progress: ActionEvent, val activity: AdminAvatarsActivity, val position: Int, val action: String) : Callback<StatusResponse> {
        override fun onFailure(call: Call<StatusResponse>?, t: Throwable?) {
            reportError(t, t!!)
        }

        override fun onResponse(call: Call<StatusResponse>?, response: Response<StatusResponse>?) {
            progress.dismiss()

            // Success needs an HTTP success, a body and an operation equal to "success". Anything
            // else shows an error toast and leaves the list unchanged.
            if (response!!.isSuccessful && response.body() != null && response.body()!!.operation == "success") {
                val updatedList = activity.adapter.visibleItems
                updatedList.removeAt(position)
                activity.adapter.notifyItemRemoved(position)

                // The toast wording depends only on whether action equals "approve".
                AppUiUtils.showToast(activity, (if (action == "approve") "تایید" else "ریجکت") + " انجام شد", 0)

                // When the last visible row has been removed, page 1 is fetched again so the queue
                // refills.
                if (activity.adapter.visibleItems.size == 0) {
                    activity.page = 1
                    activity.loadAvatars()
                }
            } else {
                AppUiUtils.showToast(activity, "خطا در انجام عملیات", 0)
            }
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
