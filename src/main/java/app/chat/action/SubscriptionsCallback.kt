/*
 * Fills the subscription list once the package request returns. The vertical layout manager is set
 * before the body is checked, so it is installed even when a null body makes the method return
 * without an adapter. Otherwise the regular packages are sorted and wrapped in a
 * SubscriptionAdapter, which is stored on the activity and attached to the list.
 */
package app.chat.action

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.admin.actions.reportError
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.adapter.SubscriptionAdapter
import com.bs.doostino.app.model.PackageResponse
import java.util.Comparator
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubscriptionsCallback(
    private val activity: ChatActivity,
    private val recyclerView: RecyclerView
) : Callback<PackageResponse> {

    override fun onFailure(call: Call<PackageResponse>, t: Throwable) {
        t.reportError()
    }

    override fun onResponse(call:Call<PackageResponse>, response: Response<PackageResponse>) {
        val llm: RecyclerView.LayoutManager =
                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            recyclerView.setLayoutManager(llm)


            val regularChats = response.body()?.regular ?: return

            // Lists of zero or one item are left as they are.
            if (regularChats.size > 1){
                regularChats.sortWith(PackagePriceComparator())
            }

            val mAdapter = SubscriptionAdapter(activity, regularChats)

            activity.subscriptionAdapter = mAdapter
            recyclerView.setAdapter(mAdapter)

    }

    /**
     * Orders packages by ascending subscribeType using compareValues, which puts null before any
     * value; for example, types 3, 1, 2 become 1, 2, 3. sortWith sorts the list in place.
     */
    internal class PackagePriceComparator : Comparator<PackageResponse.Package> {
        override fun compare(a: PackageResponse.Package, b: PackageResponse.Package): Int {
            return compareValues(a.subscribeType, b.subscribeType)
        }
    }
}
