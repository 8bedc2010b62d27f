/*
 * Turns a successful transfer response into one list and hands it to the activity. Each submitted
 * transfer is flagged sent and each received one not sent, then both are merged, sorted by regDate
 * and passed to the adapter. The loading layout then shows only while the adapter has no visible
 * items, and a failed call changes nothing.
 */
package app.admin.transfer

import android.view.View
import app.domaincheck.CameraResultHelper
import com.bs.doostino.app.activity.admin.usertransfer.AdminUserTransferActivity
import com.bs.doostino.app.model.TransferResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TransferResponseCallback(private val activity: AdminUserTransferActivity) : Callback<TransferResponse> {
    override fun onResponse(call: Call<TransferResponse>, response: Response<TransferResponse>) {
        // Stops without touching the adapter when the helper rejects the response or the body is
        // null.
        if (!CameraResultHelper.isSuccessfulResponse(call, "call", response, "response") || response.body() == null) return
        val items = ArrayList<TransferResponse.Results.Transfer>()
        run {
            // The !! throws if submits or receives is null, even when the body itself exists.
            for (item in response.body()?.results?.submits!!) {
                item.sent = true
            }
            for (item in response.body()?.results?.receives!!) {
                item.sent = false
            }
        }
        run {
            items.addAll(response.body()?.results?.submits!!)
            items.addAll(response.body()?.results?.receives!!)
        }
        val finalItems = items.sortedWith(RegDateComparator())
        run {
            activity.transferAdapter.addItems(finalItems)
            // A transferType of 1 replaces the adapter's items; any other value appends them.
            if (activity.transferType == 1) {
                activity.transferAdapter.setItems(finalItems)
            } else {
                activity.transferAdapter.addItems(finalItems)
            }
            activity.binding.loadingLayout.visibility = if (activity.transferAdapter.visibleItems.size != 0) View.GONE else View.VISIBLE
        }
    }

    override fun onFailure(call: Call<TransferResponse>, t: Throwable) {
    }

    private class RegDateComparator : Comparator<TransferResponse.Results.Transfer> {
        override fun compare(o1: TransferResponse.Results.Transfer, o2: TransferResponse.Results.Transfer): Int {
            // compareValues sorts ascending and places a null regDate before any non-null one.
            return compareValues(o1.regDate, o2.regDate)
        }
    }
}
