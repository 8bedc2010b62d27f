/*
 * Receives the recent-purchases response and stores its purchases on the shop screen, leaving out
 * two placeholder user names. It then schedules the screen's update runnable to run five seconds
 * later. A failure or an empty body schedules nothing, so updates stop after one.
 */
package shop

import com.bs.doostino.app.activity.shop.ShopActivity
import com.bs.doostino.app.model.StoreRecentResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.domaincheck.CameraResultHelper

class ShopRecentCallback(val activity: ShopActivity) : Callback<StoreRecentResponse> {
    override fun onFailure(call: Call<StoreRecentResponse>, t: Throwable) {}
    override fun onResponse(
        call: Call<StoreRecentResponse>,
        response: Response<StoreRecentResponse>
    ) {
        if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response") && response.body() != null) {
            activity.packageList = response.body()?.purchases?.toCollection(ArrayList())

            // hide purchases without a real user name
            activity.packageList?.let {
                var dnull = ArrayList<StoreRecentResponse.Purchase>()
                for (purchase in it as List<StoreRecentResponse.Purchase>) {
                    // Keeps a purchase only if its name matches neither placeholder, so the
                    // original order of the kept purchases is preserved.
                    if (purchase.user.name != "-" && purchase.user.name != "کاربر") {
                        dnull.add(purchase)
                    }
                }
                activity.packageList = dnull
            }

            // Posted only on the successful path, 5000 ms after the list is replaced.
            activity.handler.postDelayed(
                activity.updateRunnable,
                5000
            )
        }
    }
}
