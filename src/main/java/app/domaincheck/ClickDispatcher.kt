/*
 * Spinner selections go to ProfileEditActivity, swipe refresh goes to AdminUserChatActivity, Play
 * services success results go to a ReportActionHandler, and dialog buttons go to one of four
 * targets. An owner of the wrong type fails with ClassCastException only when its callback fires.
 */
package app.domaincheck

import android.content.Intent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.network2.ApiClient
import app.callbacks.ApiResponseCallback
import com.bs.doostino.app.activity.SplashActivity
import com.bs.doostino.app.activity.admin.AdminAiErrorFragment
import com.bs.doostino.app.activity.admin.AdminUserChatActivity
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.activity.shop.ShopActivity
import com.google.android.gms.tasks.OnSuccessListener
import com.jaredrummler.materialspinner.MaterialSpinner

/**
 * Several listener roles share one class. owner is cast for each callback, and kind selects the
 * branch in onButtonClick.
 */
class ClickDispatcher(val owner: Any, val kind: Int) : OnSuccessListener<Any?>, SwipeRefreshLayout.OnRefreshListener, app.dialog.DialogButtonListener, MaterialSpinner.OnItemSelectedListener<Any?> {
    override fun onItemSelected(view: MaterialSpinner, i: Int, id: Long, item: Any?) {
        val activity = owner as ProfileEditActivity
        val binding = activity.binding
        // Selecting the first spinner entry (i == 0) shows both first-item views, and any other
        // index hides them with GONE, which also frees their layout space.
        binding.firstItemView.visibility = if (i == 0) View.VISIBLE else View.GONE
        activity.binding.firstItemLayout.visibility = if (i == 0) View.VISIBLE else View.GONE
    }

    override fun onButtonClick(source: app.dialog.ActionEvent) {
        when (kind) {
            2 -> { val fragment = owner as AdminAiErrorFragment
                ApiClient.getApiCalls(fragment.requireActivity()).adminRecheckAIRrror().enqueue(ApiResponseCallback(fragment, 3))
            }
            3 -> { val activity = owner as SplashActivity
                activity.highlightSearchText()
            }
            // Kind 5 runs owner as a plain function, and every kind other than 2, 3 and 5 opens
            // ShopActivity from MainActivity.
            5 -> { (owner as ()-> Unit).invoke() }
            else -> { val context = owner as MainActivity
                context.startActivity(Intent(context, ShopActivity::class.java))
            }
        }
    }

    override fun onRefresh() {
        val activity = owner as AdminUserChatActivity
        // Paging restarts at 1 and the adapter is cleared before loadChats, so the reload begins
        // from the first page with an empty list.
        activity.page = 1
        activity.adapter.clearAll()
        activity.loadChats()
    }

    override fun onSuccess(result: Any?) {
        (owner as ReportActionHandler).invoke(result)
    }

}
