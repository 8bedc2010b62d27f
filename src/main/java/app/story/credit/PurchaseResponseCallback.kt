/*
 * Handles the reply to a purchase request. When the body's operation is "success", it posts a
 * UserCreditEvent on the default EventBus so subscribers can react to the changed credit. It then
 * shows a celebration dialog built from the package's duration. Any other reply shows a single
 * fixed message dialog, including an HTTP error, where the body is null. Network failures are
 * dropped with no feedback to the user.
 */
package app.story.credit

import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.story.StoryViewActivity
import com.bs.doostino.app.event.UserCreditEvent
import com.bs.doostino.app.model.CreditShopPackageResponse
import com.bs.doostino.app.model.CreditShopPurchaseResponse
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PurchaseResponseCallback(
    val activity: StoryViewActivity,
    val pkg: CreditShopPackageResponse.Package
) :
    Callback<CreditShopPurchaseResponse?> {

    override fun onFailure(call: Call<CreditShopPurchaseResponse?>, t: Throwable) {
        //ignore
    }

    override fun onResponse(
        call: Call<CreditShopPurchaseResponse?>,
        response: Response<CreditShopPurchaseResponse?>
    ) {

        // A null body makes this comparison false, so a failed HTTP response also takes the else
        // branch.
        if (response.body()?.operation == "success") {

            // notify credit event
            EventBus.getDefault().post(UserCreditEvent())

            AppUiUtils.showImageDialog(
                activity,
                "متوجه شدم",
                "تبریککککک😍",
                "از الان به مدت  " + pkg.durationMinutes +
                        " دقیقه پروفایلت اول لیست نشان طلایی\u200Cها پین میشه و هرکی بیاد تو برنامه اول تو رو میبینه🥳\n\n\n" +
                        "با این آپشن همیشه تو اوج میمونی😃🥇👑\"",
                null,
                R.drawable.ic_celeb
            ).show()

        } else {

            AppUiUtils.showTitledMessageDialog(
                activity,
                "متوجه شدم",
                "موجودی سکه شما کافی نیست!", R.drawable.ic_question
            )
        }
    }
}
