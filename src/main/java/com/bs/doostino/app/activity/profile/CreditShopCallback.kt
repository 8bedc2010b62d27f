/*
 * Receives the credit-shop package list and shows it as an action sheet. It turns each package
 * into a label made of its title and coin price, and passes the labels together with the package
 * objects in the same order, so each label lines up with its package. A selection goes to
 * ConfirmPurchaseListener, which gets this callback as host so that later steps can reach its
 * activity and dialog.
 */
package com.bs.doostino.app.activity.profile

import com.bs.doostino.app.model.CreditShopPackageResponse
import app.dialog.ActionEvent
import app.domaincheck.BottomSheetHelper.showActionSheet
import app.click.ErrorLogger.Companion.logError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreditShopCallback(
    val dialog: ActionEvent,
    val activity: ProfileActivity
) : Callback<CreditShopPackageResponse?> {
    override fun onFailure(call: Call<CreditShopPackageResponse?>, throwable: Throwable) {
        logError(call, "call", throwable, "t", throwable)
    }

    override fun onResponse(
        call: Call<CreditShopPackageResponse?>,
        response: Response<CreditShopPackageResponse?>
    ) {
        // The dialog is dismissed before any check, so an error status or a non-success operation
        // also closes it but shows neither a sheet nor a message.
        dialog.dismiss()
        if (!response.isSuccessful) {
            return
        }
        if (response.body()?.operation != "success") {
            return
        }

        val items = response.body()?.packages?.let {
            it.map {
                "${it.title} = ${it.coinPrice} سکه"
            }.toList()
        }!!
        val values = response.body()?.packages
        showActionSheet(
            activity,
            "افزایش بازدید",
            "\u2705\ufe0f نمایش پروفایلت تو بهترین و پر بازدیدترین قسمت برنامه😍👑\n\n" +
                    "پروفایلت اول لیست نشان طلایی\u200cها پین میشه و همه کاربرای آنلاینمون تورو میبینن\n\n" +
                    "فقط کافیه یکبار امتحانش کنی🔥💪\n\n" +
                    "همین الان فعالش کن و بازدید پروفایل و استوریتو منفجر کن\u26a1\ufe0f💥",
            items,
            values,
            null,
            ConfirmPurchaseListener(activity, this) as (Any?, Any?) -> Any?,
        )
    }
}
