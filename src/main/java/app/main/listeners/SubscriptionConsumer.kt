/*
 * Receives a Boolean from billing setup and updates the main screen. True shows the subscription
 * banner and wires the subscription button to a PurchaseClickListener with the stored helper and
 * packages. False hides the banner.
 */
package app.main.listeners

import android.view.View
import com.bs.doostino.app.BillingHelper
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.model.PackageResponse
import java.util.function.Consumer

class SubscriptionConsumer : Consumer<Any> {

    private var activity: MainActivity? = null
    private var billingHelper: BillingHelper? = null
    private var packages: ArrayList<PackageResponse.Package>? = null

    constructor(
        activity: MainActivity?,
        billingHelper: BillingHelper,
        packages: ArrayList<PackageResponse.Package>?
    ) {
        this.activity = activity
        this.billingHelper = billingHelper
        this.packages = packages
    }

    override fun accept(hasActiveSubscription: Any) {
        activity!!.binding.content.subscriptionBanner.setVisibility(
            if (hasActiveSubscription as Boolean) View.VISIBLE else View.GONE
        )
        // The button's listener is set only for true, so a false result leaves any earlier
        // listener in place.
        if (hasActiveSubscription == true) {
            activity!!.binding.content.subscriptionButton.setOnClickListener(
                PurchaseClickListener(activity!!, billingHelper!!, packages!!)
            )
        }
    }
}
