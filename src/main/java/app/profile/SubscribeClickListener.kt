/*
 * Starts a purchase of the package selected in the sheet's subscription adapter for the displayed
 * profile. It stores that package in AppPrefs first and then closes the dialog.
 */
package app.profile

import android.app.Activity
import android.view.View
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.BillingHelper
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class SubscribeClickListener(
    private val dialog: BottomSheetDialog,
    private val host: ProfileBottomSheet
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        val billingHelper = BillingHelper(host.ownerContext as Activity)

        // subscriptionAdapter must already be set; a null adapter throws here.
        AppPrefs.cachedPackage = host.subscriptionAdapter!!.selectedPackage
        billingHelper.userId = host.profile?.id
        billingHelper.purchase(host.subscriptionAdapter!!.selectedPackage)
        dialog.dismiss()
    }
}
