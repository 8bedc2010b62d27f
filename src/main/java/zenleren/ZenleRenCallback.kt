/*
 * Receives one page of admin purchases for ZenleRenActivity and loads it into the activity's
 * adapter. Page 1 replaces the adapter's items, and later pages are appended. The empty-state view
 * is then toggled from what the adapter shows.
 */
package zenleren

import android.view.View
import app.click.ErrorLogger
import app.domaincheck.hide
import com.bs.doostino.app.activity.admin.zenleren.ZenleRenActivity
import com.bs.doostino.app.model.AdminZenleRenResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ZenleRenCallback(@JvmField val activity: ZenleRenActivity) : Callback<AdminZenleRenResponse> {
    override fun onFailure(call: Call<AdminZenleRenResponse>, t: Throwable) {
        ErrorLogger.logError(call, "call", t, "t", t)
    }

    override fun onResponse(call: Call<AdminZenleRenResponse>, response: Response<AdminZenleRenResponse>) {
        // The list is shown and the loading view hidden before the body is read, so both change
        // even when no items are added.
        activity.binding.list.visibility = View.VISIBLE
        activity.binding.loading.ll.hide()
        val markets = response.body()!!.purchases.filter { it.isDeleted.not() }
        // If nothing is left after deleted purchases are filtered out, the adapter keeps its
        // current items on every page.
        if (response.isSuccessful && response.body() != null && markets.isNotEmpty()) if (activity.page == 1) activity.adapter.setItems(markets) else activity.adapter.addItems(markets)
        // The empty view depends on all of the adapter's visible items, so an empty later page
        // still shows the earlier rows.
        activity.binding.empty.visibility = if (activity.adapter.visibleItems.isEmpty()) View.VISIBLE else View.GONE
    }
}
