/*
 * Fills a RecyclerView with subscription packages from a PackageResponse. On each reply it sets a
 * vertical LinearLayoutManager and takes the body's regular list. It sorts that list by
 * subscribeType and wraps it in a SubscriptionAdapter, which is kept on the fragment and attached
 * to the list. Failures are only logged.
 */
package app.profile

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ErrorLogger
import com.bs.doostino.app.adapter.SubscriptionAdapter
import com.bs.doostino.app.model.PackageResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PackageListCallback(
    private val fragment: ProfileBottomSheet,
    private val recyclerView: RecyclerView
) : Callback<PackageResponse> {

    override fun onResponse(call: Call<PackageResponse>, response: Response<PackageResponse>) {
        // Orientation 1 is LinearLayoutManager.VERTICAL. The layout manager is set even when the
        // body turns out to be null.
        val layoutManager = LinearLayoutManager(recyclerView.context, 1, false)
        recyclerView.layoutManager = layoutManager

        val body = response.body() ?: return
        // Nothing is shown when the body is null.
        val result = body.regular

        // A body without a regular list throws IllegalStateException.
        checkNotNull(result)

        // The list is sorted in place, so the adapter and the fragment both see the sorted order.
        if (result.size > 1) {
            result.sortWith(PackageComparator())
        }

        val adapter = SubscriptionAdapter(fragment.hostContext, result)
        fragment.subscriptionAdapter = adapter
        recyclerView.adapter = adapter
    }

    override fun onFailure(call: Call<PackageResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }

    /**
     * Orders packages by subscribeType, ascending, with null values first. Any element that is not
     * a Package throws ClassCastException.
     */
    class PackageComparator : Comparator<Any?> {
        override fun compare(a: Any?, b: Any?): Int {
            val pkgA = a as PackageResponse.Package
            val pkgB = b as PackageResponse.Package
            return compareValues(pkgA.subscribeType, pkgB.subscribeType)
        }
    }
}
