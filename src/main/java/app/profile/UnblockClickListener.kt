/*
 * Handles a click on the unblock entry of a popup menu, first dismissing the popup held in a Ref
 * whose element may be null. When a profile's market is set and does not contain "friends", an
 * active, unrestricted profile gets only an information dialog. Other such profiles request a
 * store package of type "temporary" if restricted and "permanent" otherwise, answered by
 * RegularPackageCallback. All remaining profiles get a toast.
 */
package app.profile

import android.app.Activity
import android.view.View
import app.network2.ApiClient
import com.zyyoona7.popup.EasyPopup
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.BillingHelper
import kotlin.jvm.internal.Ref

class UnblockClickListener constructor(
    private val host: ProfileBottomSheet,
    private val holder :Ref.ObjectRef<EasyPopup?>
) : View.OnClickListener {

    override fun onClick(p0: View) {

        holder.element?.dismiss()

       val s = host.ownerContext
        // The payment path needs a non-null market for which market.contains("friends") is false.
        // Every other case falls through to the toast.
        if (host.profile?.market != null) {
            val market = host.profile?.market
            if (market == null || !market.contains("friends")) {

                // Only inactive or restricted users have a block fine to pay
                if (host.profile?.isActive != false) {
                    if (host.profile?.isRestrict != true) {
                        AppUiUtils.showImageDialog(
                            host.context,
                            "\u0628\u0633\u062a\u0646",
                            "\u067e\u0631\u062f\u0627\u062e\u062a \u062c\u0631\u06cc\u0645\u0647 \u0628\u0644\u0627\u06a9",
                            "\u0627\u06cc\u0646 \u06a9\u0627\u0631\u0628\u0631 \u0628\u0644\u0627\u06a9 \u0646\u06cc\u0633\u062a \u0648 \u067e\u0631\u062f\u0627\u062e\u062a \u062c\u0631\u06cc\u0645\u0647 \u0628\u0644\u0627\u06a9 \u0641\u0639\u0644\u0627 \u0645\u0642\u062f\u0648\u0631 \u0646\u06cc\u0633\u062a",
                            null,
                            2131231128
                        ).show()
                        return
                    }
                }

                val activity = s as Activity
                BillingHelper(activity)
                // E.g. an inactive profile with isRestrict false or null requests "permanent", and
                // isRestrict true requests "temporary".
                val secondary: String = if (host.profile?.isRestrict == true)
                    "temporary" else "permanent"
                ApiClient.getApiCalls(s).StorePackageBySubscribeType(
                    secondary, "unblock",
                    AppUiUtils.MARKET)

                    .enqueue(RegularPackageCallback(host))
                return
            }
        }

        // ownerContext must be an Activity for this cast, as it must on the package path.
        AppUiUtils.showToast(
            s as Activity,
            "\u0628\u0631\u0627\u06cc \u067e\u0631\u062f\u0627\u062e\u062a \u062c\u0631\u06cc\u0645\u0647 \u0627\u06cc\u0646 \u06a9\u0627\u0631\u0628\u0631 \u0628\u0631\u0646\u0627\u0645\u0647 \u0641\u0631\u0646\u062f\u0632 \u0631\u0648 \u0646\u0635\u0628 \u06a9\u0646\u06cc\u062f \u0648 \u0628\u0639\u062f \u0627\u0642\u062f\u0627\u0645 \u0628\u0647 \u067e\u0631\u062f\u0627\u062e\u062a \u06a9\u0646\u06cc\u062f",
            1
        )

    }
}
