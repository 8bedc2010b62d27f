/*
 * Handles the reply to a credit-shop package-list request. The loading dialog is dismissed on
 * every outcome, and network failures are only recorded in Crashlytics. Only an HTTP success whose
 * body has operation "success" and a non-null package list opens an action sheet with one price
 * line per package. Choosing an entry passes control to PurchaseConfirmAction, which keeps this
 * callback so the later purchase step can reach the activity.
 */
package app.story.credit

import app.domaincheck.BottomSheetHelper
import com.bs.doostino.app.activity.story.StoryViewActivity
import com.bs.doostino.app.model.CreditShopPackageResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PackageListCallback(
    val loadingDialog: app.dialog.ActionEvent,
    val activity: StoryViewActivity
) : Callback<CreditShopPackageResponse?> {

    override fun onFailure(call: Call<CreditShopPackageResponse?>, t: Throwable) {

        loadingDialog.dismiss()
        FirebaseCrashlytics.getInstance().recordException(t)
    }

    override fun onResponse(
        call: Call<CreditShopPackageResponse?>,
        response: Response<CreditShopPackageResponse?>
    ) {

        loadingDialog.dismiss()

        if (response.isSuccessful && response.body()?.operation == "success" && response.body()?.packages != null) {

            // create Prices List
            val prices = response.body()?.packages?.let {
                // Each label is the title, " = ", the coinPrice and a fixed suffix, so a package
                // titled "A" costing 50 becomes "A = 50" plus that suffix.
                it.map { p -> p.title + " = " + p.coinPrice + " سکه" }.toList()
            }

            // The labels are mapped from the same package list in the same order, so an index into
            // prices matches the same index into packages.
            BottomSheetHelper.showActionSheet(
                activity,
                "افزایش بازدید",
                "\u2705\uFE0F نمایش پروفایلت تو بهترین و پر بازدیدترین قسمت برنامه😍👑\n" +
                        "\nپروفایلت اول لیست نشان طلایی\u200Cها پین میشه و همه کاربرای آنلاینمون تورو میبینن" +
                        "\n\nفقط کافیه یکبار امتحانش کنی🔥💪" +
                        "\n\nهمین الان فعالش کن و بازدید پروفایل و استوریتو منفجر کن\u26A1\uFE0F💥",
                prices,
                response.body()?.packages,
                null,
                PurchaseConfirmAction(activity, this)
            )
        }
    }
}
