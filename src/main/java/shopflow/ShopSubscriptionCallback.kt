package shopflow

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bs.doostino.app.activity.shop.ShopActivity
import com.bs.doostino.app.activity.shop.adapter.ShoppingAdapter
import com.bs.doostino.app.model.PackageResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import shop.ShopCallbacks
import shop.ShopTask

/**
 * Second step of the shop load, after the coin packs (ShopActivity.loadPackages): the
 * subscriptions come first in the carousel, the coin packs after them. The subscriptions are also
 * kept as the packages whose earlier purchases checkPayment looks for.
 */
class ShopSubscriptionCallback(private val activity: ShopActivity) : Callback<PackageResponse> {

    override fun onResponse(call: Call<PackageResponse>, response: Response<PackageResponse>) {
        if (activity.isFinishing) return
        // Without subscriptions the coin packs are still shown.
        val subscriptions = if (response.isSuccessful) response.body()?.regular.orEmpty() else emptyList()
        activity.purchasedPackages.clear()
        activity.purchasedPackages.addAll(subscriptions)

        val packages = ArrayList<PackageResponse.Package>(subscriptions)
        packages.addAll(activity.regularPackages)
        val adapter = ShoppingAdapter()
        // context, inflater and packages are read as soon as the list registers with the adapter.
        adapter.context = activity
        adapter.inflater = activity.layoutInflater
        adapter.packages = packages
        adapter.host = ShopCallbacks(activity, 0)
        activity.adapter = adapter
        val list = activity.binding.rvPackages
        list.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
        activity.binding.progressBar.visibility = View.GONE
        // Once the packages show, the recheck button is pointed out to users who never saw it.
        activity.handler.postDelayed(ShopTask(activity, 0), 1000)
    }

    override fun onFailure(call: Call<PackageResponse>, t: Throwable) {
        t.printStackTrace()
        if (!activity.isFinishing) activity.binding.progressBar.visibility = View.GONE
    }
}
