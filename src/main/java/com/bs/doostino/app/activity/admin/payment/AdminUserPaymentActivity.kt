/*
 * Shows one user's payments to an admin, loaded page by page from the server, with totals above
 * the list. onCreate binds the views and reads the user from the intent extra "Profile". It then
 * wires the toolbar, pull-to-refresh, the adapter and end-of-list paging, and makes the first call
 * to loadPayments. loadPayments requests the current page for the user's id. It replaces the list
 * when page is 1, otherwise appends, and fills the count and amount labels from the response
 * stats. page is the state shared between the callbacks: refresh resets it to 1, and reaching the
 * end of the list increments it before the next load.
 */
package com.bs.doostino.app.activity.admin.payment

import app.domaincheck.hide
import app.domaincheck.setOnReachEndListener
import app.domaincheck.show
import app.list.FilterableAdapter2
import app.network2.ApiClient
import com.bs.doostino.app.databinding.ListFooterBinding
import app.ui.binding.PaymentBinder
import screenbinding.ActivityAdminUserPaymentBinding
import app.admin.handlers.PaymentItemHolderFactory
import ui.payment.PaymentViewHolder
import app.click.ErrorLogger
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.bs.doostino.app.toToman
import com.bs.doostino.app.activity.BaseActivity
import com.bs.doostino.app.model.AdminUserPaymentResponse
import com.bs.doostino.app.model.Users
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdminUserPaymentActivity : BaseActivity() {

    /**
     * Read from the intent in onCreate; if the extra is absent this stays null and requests are
     * sent with a null user id.
     */
    private var user: Users.User? = null
    /**
     * One-based page number sent with each request; the value 1 also tells the response handler to
     * replace the list instead of appending.
     */
    var page = 1
    /**
     * Assigned in onCreate before the first loadPayments call, which the response handler relies
     * on.
     */
    lateinit var adapter: FilterableAdapter2<AdminUserPaymentResponse.Payment, PaymentViewHolder>
    private lateinit var binding: ActivityAdminUserPaymentBinding

    /**
     * Shows the footer loader, then enqueues the request asynchronously; the list and labels
     * update only inside the callback.
     */
    fun loadPayments() {
        binding.footer.loadingLayout.show()
        ApiClient.getApiCalls(this)
            .adminUserPayment(page, user?.id)
            .enqueue(object : Callback<AdminUserPaymentResponse> {
                override fun onResponse(
                    call: Call<AdminUserPaymentResponse>,
                    response: Response<AdminUserPaymentResponse>
                ) {
                    // Both loaders are cleared for any response, whether it succeeded or not.
                    binding.refresh.isRefreshing = false
                    binding.footer.loadingLayout.hide()

                    // A successful body whose stats are null is treated like an error and goes to
                    // the else branch.
                    if (response.isSuccessful && response.body() != null && response.body()?.stats != null) {
                        binding.totalCount.text = "${response.body()?.stats!!.totalCount} خرید"
                        binding.totalAmount.text =
                            "جمع مبلغ: ${response.body()?.stats!!.totalAmount.toInt().toToman()} تومان"

                        // Page 1 replaces the items so a pull-to-refresh drops earlier pages; for
                        // example, after loading pages 1 to 3, a refresh shows page 1 alone.
                        if (page == 1) {
                            adapter.setItems(response.body()!!.payments)
                        } else {
                            adapter.addItems(response.body()!!.payments)
                        }
                        // Based on all items the adapter shows, not this response, so an empty
                        // later page keeps the earlier rows and leaves the empty view hidden.
                        binding.emptyView.visibility =
                            if (adapter.visibleItems.isNotEmpty()) View.GONE else
                                View.VISIBLE
                    } else {
                        // Any unsuccessful or incomplete response shows the empty view.
                        binding.errorLayout.hide()
                        binding.emptyView.show()
                    }
                }

                // A failed call is only handed to ErrorLogger with the call and the throwable.
                override fun onFailure(call: Call<AdminUserPaymentResponse>, t: Throwable) {
                    ErrorLogger.logFailure(call, "call", t, "t", t)
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the root is later cast to ConstraintLayout for the binding.
        val view = layoutInflater.inflate(2131558473, null, false)
        // Bind the layout's views by id; the last id tried names the missing view
        var id = 2131362218
        val emptyView = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362218)
        // Each lookup runs only if the previous view was found, and id is updated before each one,
        // so on failure it holds the first missing view's id.
        if (emptyView != null) {
            id = 2131362284
            val errorLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362284)
            if (errorLayout != null) {
                id = 2131362596
                val footerView = ViewBindings.findChildViewById<View>(view, 2131362596)
                if (footerView != null) {
                    // The footer is wrapped in its own binding so loadPayments can reach its
                    // loadingLayout.
                    val footer = ListFooterBinding.bind(footerView)
                    id = 2131362754
                    val list = ViewBindings.findChildViewById<RecyclerView>(view, 2131362754)
                    if (list != null) {
                        id = 2131362756
                        val refresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, 2131362756)
                        if (refresh != null) {
                            id = 2131363014
                            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131363014)
                            if (toolbar != null) {
                                id = 2131363056
                                val totalAmount = ViewBindings.findChildViewById<TextView>(view, 2131363056)
                                if (totalAmount != null) {
                                    id = 2131363071
                                    val totalCount = ViewBindings.findChildViewById<TextView>(view, 2131363071)
                                    if (totalCount != null) {
                                        id = 2131363138
                                        val userTitle = ViewBindings.findChildViewById<TextView>(view, 2131363138)
                                        if (userTitle != null) {
                                            binding = ActivityAdminUserPaymentBinding(
                                                view as ConstraintLayout,
                                                emptyView,
                                                errorLayout,
                                                footer,
                                                list,
                                                refresh,
                                                toolbar,
                                                totalAmount,
                                                totalCount,
                                                userTitle
                                            )
                                            setContentView(binding.root)
                                            user = (intent.extras?.getSerializable("Profile") as Users.User?)
                                            setSupportActionBar(binding.toolbar)
                                            // The !! cannot fail here because setSupportActionBar
                                            // has just installed the toolbar as the action bar.
                                            supportActionBar!!.setDisplayShowTitleEnabled(false)
                                            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                                            binding.toolbar.setNavigationOnClickListener { onBackPressed() }
                                            // Resetting page before loading makes the response
                                            // replace the list.
                                            binding.refresh.setOnRefreshListener {
                                                page = 1
                                                loadPayments()
                                            }
                                            binding.userTitle.text = "تراکنش\u200cهای: ${user?.name}"
                                            adapter = FilterableAdapter2(
                                                PaymentItemHolderFactory(),
                                                PaymentBinder(this, 1),
                                            )
                                            binding.list.adapter = adapter
                                            // page is raised before the load so the request asks
                                            // for the next page.
                                            binding.list.setOnReachEndListener {
                                                page++
                                                loadPayments()
                                            }
                                            binding.list.layoutManager =
                                                LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                                            // First load with page still at 1.
                                            loadPayments()
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id is that lookup's id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
