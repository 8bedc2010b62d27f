package shopflow

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.list.FilterableAdapter2
import app.ui.handlers.PackageViewHolder
import com.bs.doostino.app.activity.main.viewholder.CarouselLayoutManager
import com.bs.doostino.app.activity.shop.ShopActivity
import com.bs.doostino.app.activity.shop.adapter.ShoppingAdapter
import com.bs.doostino.app.model.PackageResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import shop.CenterItemClickListener
import shop.ShopActions
import shop.ShopBinder
import shop.ShopCallbacks
import shop.ShopTask
import shop.ShopViewHolderFactory

/**
 * Second step of the shop load, after the coin packs (ShopActivity.loadPackages): the
 * subscriptions come first in the list, the coin packs after them. The subscriptions are also
 * kept as the packages whose earlier purchases checkPayment looks for, and stand in the carousel
 * (rvPackages), whose button buys the card in its centre.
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
        val list = activity.binding.recyclerView
        list.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
        showCarousel(subscriptions)
        activity.binding.progressBar.visibility = View.GONE
        // Once the packages show, the recheck button is pointed out to users who never saw it.
        activity.handler.postDelayed(ShopTask(activity, 0), 1000)
    }

    /** Blank cards at both ends let the first and the last subscription reach the centre. */
    private fun showCarousel(subscriptions: List<PackageResponse.Package>) {
        activity.binding.constraintLayout.visibility = if (subscriptions.isEmpty()) View.GONE else View.VISIBLE
        if (subscriptions.isEmpty()) return
        val cards = ArrayList<PackageResponse.Package>()
        cards.add(PackageResponse.Package(null, "", "", "", "", 0, 0, 0, false, false, false, "", ""))
        cards.addAll(subscriptions)
        cards.add(PackageResponse.Package(null, "", "", "", "", 0, 0, 0, false, false, false, "", ""))
        val adapter = FilterableAdapter2<PackageResponse.Package, PackageViewHolder>(ShopViewHolderFactory(), ShopBinder(activity))
        adapter.allItems.addAll(cards)
        adapter.applyFilter()
        val carousel = activity.binding.rvPackages
        carousel.layoutManager = CarouselLayoutManager()
        carousel.adapter = adapter
        activity.binding.button.setOnClickListener(CenterItemClickListener(carousel, activity, cards))
        // The first subscription starts in the centre.
        ShopActions(activity, 0).invoke(1)
    }

    override fun onFailure(call: Call<PackageResponse>, t: Throwable) {
        t.printStackTrace()
        if (!activity.isFinishing) activity.binding.progressBar.visibility = View.GONE
    }
}
