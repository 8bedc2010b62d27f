/*
 * Fetches and lists transfer entries for the user passed in the launching Intent under "Profile".
 * onCreate binds four views by hand and fails fast if any is missing. It then sets the title from
 * the user's name, wires the toolbar, attaches a filterable adapter to a vertical RecyclerView,
 * and enqueues an AdminUserTransfer request whose callback is built with this activity. binding
 * and transferAdapter are lateinit, so they are usable only after onCreate reaches the
 * setContentView branch.
 */
package com.bs.doostino.app.activity.admin.usertransfer

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.bs.doostino.app.activity.BaseActivity
import app.admin.transfer.TransferResponseCallback
import app.admin.transfer.TransferViewBinder
import app.admin.transfer.holder.TransferViewHolder
import app.admin.transfer.TransferViewHolderFactory
import bindings.AdminUserTransferBinding
import app.list.FilterableAdapter2
import com.bs.doostino.app.model.TransferResponse
import com.bs.doostino.app.model.Users
import app.network2.ApiClient

class AdminUserTransferActivity : BaseActivity() {

    companion object {
        const val DEFAULT_PAGE = 0
    }

    lateinit var binding: AdminUserTransferBinding


    /**
     * Read from the "Profile" extra. It is null when that key is absent; then the title ends in
     * "null" and the request carries a null id.
     */
    var profileUser: Users.User? = null
    lateinit var transferAdapter: FilterableAdapter2<TransferResponse.Results.Transfer, TransferViewHolder>
    val transferType = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Inflated with no parent so the root can later be handed to setContentView.
        val view: View = layoutInflater.inflate(2131558436, null, false)
        val root = view as ConstraintLayout
        // ID of the view being looked up, reported when it is missing from the layout
        var missingId = 2131362218
        // Each lookup runs only after the previous one succeeded, and missingId is updated first,
        // so the throw at the end names the first absent view.
        val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362218)
        if (lottieView != null) {
            missingId = 2131362754
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362754)
            if (recyclerView != null) {
                missingId = 2131363014
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131363014)
                if (toolbar != null) {
                    missingId = 2131363138
                    val titleText = ViewBindings.findChildViewById<TextView>(view, 2131363138)
                    if (titleText != null) {
                        binding = AdminUserTransferBinding(root, lottieView, recyclerView, toolbar, titleText)
                        setContentView(binding.root)


                        // The !! requires the Intent to carry extras; with none, onCreate throws
                        // NullPointerException.
                        profileUser = intent.extras!!.getSerializable("Profile") as Users.User?
                        binding.titleText.text = "\u0646\u0642\u0644 \u0648 \u0627\u0646\u062a\u0642\u0627\u0644 \u0633\u06a9\u0647 " + profileUser?.name


                        setSupportActionBar(binding.toolbar)
                        // The user's name is shown in titleText, so the action bar's own title
                        // stays hidden.
                        supportActionBar!!.setDisplayShowTitleEnabled(false)
                        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                        binding.toolbar.setNavigationOnClickListener { finish() }


                        transferAdapter = FilterableAdapter2<TransferResponse.Results.Transfer, TransferViewHolder>(
                            TransferViewHolderFactory(),
                            TransferViewBinder(this)
                        )


                        binding.recyclerView.apply {
                            adapter = transferAdapter
                            layoutManager = LinearLayoutManager(this@AdminUserTransferActivity, RecyclerView.VERTICAL, false)
                        }

                        // Sent only after the adapter is attached; the id may be null, as noted
                        // for profileUser.
                        ApiClient.getApiCalls(this)
                            .AdminUserTransfer(transferType, profileUser?.id)
                            .enqueue(TransferResponseCallback(this))
                        return
                    }
                }
            }
        }
        // getResourceName turns missingId into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


}
