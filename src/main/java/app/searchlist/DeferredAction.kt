/*
 * Runs a deferred dialog-button action chosen by kind, casting owner and payload to the types that
 * kind expects. Kind 0 reports a user's profile name to the server. Kind 1 buys a shop package
 * through one of two purchase paths. Kind 3 grants VIP with the package picked in the profile
 * sheet. Kind 2 and any unlisted value send a chess-request rejection over the app's live
 * connection. Network results arrive asynchronously through Retrofit callbacks, so the owner may
 * already be gone when they run.
 */
package app.searchlist

import app.dialog.ActionEvent
import app.dialog.DialogButtonListener
import gateway.GatewayLauncher
import app.network2.ApiClient
import app.profile.ProfileBottomSheet
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.shop.ShopActivity
import com.bs.doostino.app.event.GameRequestEvent
import com.bs.doostino.app.model.PackageResponse
import com.bs.doostino.app.model.Users
import com.bs.doostino.app.myApplication
import app.click.ErrorLogger
import com.bs.doostino.app.R
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.gson.Gson
import com.google.android.material.bottomsheet.BottomSheetDialog

class DeferredAction(
    val owner: Any,
    val kind: Int,
    val payload: Any
) : DialogButtonListener {

    /**
     * Builds a kind 0 report action with the user as payload; the third argument is not used.
     */
    constructor(owner: AdminActionMenu, user: Users.User, ignored: Int) : this(owner, 0, user)

    override fun onButtonClick(actionEvent: ActionEvent) {
        when (kind) {
            0 -> {
                val fragment = owner as AdminActionMenu
                val user = payload as Users.User
                val activity = fragment.activity
                // The report carries a fixed reason text and its result goes to ReportSentCallback
                // bound to the fragment's activity.
                ApiClient.getApiCalls(activity)
                    .userReport(user.id, "اسم پروفایل این شخص نامناسب است")
                    .enqueue(ReportSentCallback(activity))
            }
            1 -> {
                val shopActivity = owner as ShopActivity
                val pkg = payload as PackageResponse.Package
                // Only the config value "1" routes to GatewayLauncher. Any other value uses
                // purchaseManager, which must be non-null.
                if (AppPrefs.getProfile(shopActivity).getConfig("gateway") == "1") {
                    GatewayLauncher(shopActivity).launch(pkg)
                } else {
                    shopActivity.purchaseManager!!.purchase(pkg)
                }
            }
            3 -> {
                val profileBottomSheet = owner as ProfileBottomSheet
                val sheetDialog = payload as BottomSheetDialog
                // subscriptionAdapter must be set, and a package must be selected before the
                // button is pressed.
                val selectedPackageId = profileBottomSheet.subscriptionAdapter!!.selectedPackage._id
                val apiCalls = ApiClient.getApiCalls(profileBottomSheet.context)
                val profile = profileBottomSheet.profile
                apiCalls.adminUserSetVIP(profile!!.id, selectedPackageId)
                    .enqueue(object : Callback<StatusResponse> {
                        override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
                            // A failed call is only logged; neither sheet is dismissed, so the
                            // user can try again.
                            ErrorLogger.logFailure(call, "call", t, "t", t)
                        }

                        // Both sheets close once the server answers; the outcome shows in an image
                        // dialog.
                        override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                            sheetDialog.dismiss()
                            profileBottomSheet.dismiss()
                            // Success needs a body whose operation equals "success". A null body
                            // counts as failure and shows a null message with the error icon.
                            val success = response.body()?.operation == "success"
                            val message = if (success) "اشتراک ویژه فعال شد." else response.body()?.error
                            AppUiUtils.showImageDialog(profileBottomSheet.context, "بستن", "فعال شدن vip برای کاربر",
                                message, null, if (success) R.drawable.ic_done_green else R.drawable.ic_error_red)
                        }
                    })
            }
            else -> {
                val mainActivity = owner as MainActivity
                val gameRequestEvent = payload as GameRequestEvent
                // The rejection carries the local user's id and name plus the requester's id and
                // room from the event.
                val requestBroadcastInfo = AppUiUtils.buildBroadcastInfo(
                    "rejectChessRequest",
                    AppPrefs.getProfile(mainActivity).id,
                    AppPrefs.getProfile(mainActivity).name,
                    gameRequestEvent.fromUserId,
                    gameRequestEvent.room
                )
                // If the app is not connecting, the rejection is dropped without retry or notice.
                if (myApplication.connecting) {
                    myApplication.sendMessage(Gson().toJson(requestBroadcastInfo))
                }
            }
        }
    }
}
