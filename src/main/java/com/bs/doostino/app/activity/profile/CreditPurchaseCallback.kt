/*
 * Handles the server's answer to a credit-shop purchase sent by PurchaseDialogAction. A network
 * failure only dismisses the dialog it was given. A body whose operation is "success" posts
 * UserCreditEvent on the default EventBus and shows a congratulation dialog built from the
 * package's duration. Any other answer, including an error status or a null body, shows a message
 * dialog instead.
 */
package com.bs.doostino.app.activity.profile

import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.event.UserCreditEvent
import com.bs.doostino.app.model.CreditShopPackageResponse
import com.bs.doostino.app.model.CreditShopPurchaseResponse
import app.dialog.ActionEvent
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.view.RecordCircleHelper

class CreditPurchaseCallback(
    val activity: ProfileActivity,
    val creditPackage: CreditShopPackageResponse.Package,
    val dialog: ActionEvent
) : Callback<CreditShopPurchaseResponse> {
    override fun onFailure(call: Call<CreditShopPurchaseResponse>, throwable: Throwable) {
        dialog.dismiss()
    }

    override fun onResponse(
        call: Call<CreditShopPurchaseResponse>,
        response: Response<CreditShopPurchaseResponse>
    ) {
        // With a null body the safe call yields null, which is not equal to "success", so a
        // missing body falls into the else branch.
        if (response.body()?.operation == "success") {
            // Notifies any UserCreditEvent subscribers on the default bus before the dialog is
            // built.
            EventBus.getDefault().post(UserCreditEvent())

            // The dialog's body text comes from RecordCircleHelper.wrapInt, given the package's
            // durationMinutes together with a prefix string and a suffix string.
            AppUiUtils.showImageDialog(
                activity,
                "متوجه شدم",
                "تبریککککک😍",
                RecordCircleHelper.wrapInt(
                    creditPackage.durationMinutes, "" +
                            "از الان به مدت  ", " دقیقه" +
                            " پروفایلت اول لیست نشان طلایی\u200cها پین میشه و هرکی بیاد تو برنامه اول تو رو میبینه🥳\n\n" +
                            "\nبا این آپشن همیشه تو اوج میمونی😃🥇👑\""
                ),
                null,
                R.drawable.ic_so_well_done
            ).show()
        } else {
            AppUiUtils.showTitledMessageDialog(
                activity,
                "متوجه شدم",
                "موجودی سکه شما کافی نیست!",
                R.drawable.ic_emotion_sad
            )
        }
    }
}
