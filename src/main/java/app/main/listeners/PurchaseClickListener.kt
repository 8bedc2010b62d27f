/*
 * Handles a tap on the subscription button. It hides the subscription banner and opens the
 * purchase dialog for the package list supplied by SubscriptionConsumer.
 */
package app.main.listeners

import android.view.View
import app.domaincheck.hide
import com.bs.doostino.app.BillingHelper
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.model.PackageResponse

class PurchaseClickListener(
    private val activity: MainActivity,
    private val billingHelper: BillingHelper,
    private val packages: ArrayList<PackageResponse.Package>
) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.binding.content.subscriptionBanner.hide()
        billingHelper.showPurchaseDialog(packages)
    }
}
