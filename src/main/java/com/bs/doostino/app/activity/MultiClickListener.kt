/*
 * Handles one click in one of two ways, chosen by kind. Kind 0 opens target as a URL in an
 * ACTION_VIEW activity started from the splash activity. Any other kind dismisses the popup, sends
 * the block request for the profile sheet's user and reports the result in a dialog. target and
 * argument are untyped, so each branch casts them, and a pair that doesn't match its kind throws
 * ClassCastException at click time. On success the user is marked blocked locally and BlockEvent
 * is posted for other screens, then the sheet closes before the confirmation shows.
 */
package com.bs.doostino.app.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import app.network2.ApiClient
import com.zyyoona7.popup.EasyPopup
import app.profile.ProfileBottomSheet
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.event.BlockEvent
import com.bs.doostino.app.model.StatusResponse
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * kind 0: target is the direct download link of a new version; the browser opens it from the
 * splash screen in argument. kind 1: target is the profile menu, argument the profile sheet; the
 * shown user is blocked.
 */
class MultiClickListener(
    private val target: Any,
    private val kind: Int,
    private val argument: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Every kind other than 0 takes the block branch, not only kind 1.
        when (kind) {
            0 -> {
                val activity = argument as SplashActivity
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(target as String)))
            }
            else -> {
                // The popup is dismissed before the profile check, so it closes even when the
                // sheet has no profile and nothing is sent.
                val sheet = argument as ProfileBottomSheet
                (target as EasyPopup).dismiss()
                val user = sheet.profile ?: return
                ApiClient.getApiCalls(sheet.context).UserBlock(user.id)
                    .enqueue(object : Callback<StatusResponse> {
                        override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                            // A 2xx status alone is not enough: the body's operation must be
                            // exactly "success". Otherwise the server's error text is shown, or
                            // the generic failure string when the body or its error is null.
                            if (response.isSuccessful && response.body()?.operation == "success") {
                                user.setBlocked(true)
                                EventBus.getDefault().post(BlockEvent())
                                sheet.dismiss()
                                AppUiUtils.showImageDialog(
                                    sheet.context, sheet.context.getString(R.string.got_it),
                                    sheet.context.getString(R.string.user_blocked),
                                    sheet.context.getString(R.string.title_ok), null, R.drawable.ic_done
                                )
                            } else {
                                AppUiUtils.showImageDialog(
                                    sheet.context, sheet.context.getString(R.string.got_it), "بلاک",
                                    response.body()?.error ?: sheet.context.getString(R.string.failed),
                                    null, R.drawable.ic_error
                                )
                            }
                        }

                        // Network and conversion failures get the same error dialog with the
                        // generic text, and the user's blocked flag is left unchanged.
                        override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
                            AppUiUtils.showImageDialog(
                                sheet.context, sheet.context.getString(R.string.got_it), "بلاک",
                                sheet.context.getString(R.string.failed),
                                null, R.drawable.ic_error
                            )
                        }
                    })
            }
        }
    }
}
