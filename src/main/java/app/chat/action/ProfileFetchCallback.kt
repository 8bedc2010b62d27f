/*
 * Retrofit callback that shows a welcome snackbar with the returned user's name and avatar on the
 * chat screen after a successful profile fetch; network failures go to the error reporter.
 */
package app.chat.action

import app.admin.actions.reportError
import app.click.ErrorLogger
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.model.ProfileResponse
import com.bs.doostino.app.AppUiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileFetchCallback(private val activity: ChatActivity) : Callback<ProfileResponse> {

        override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
            // The same throwable is passed as both arguments of reportError.
            reportError(t, t);
        }

        override fun onResponse(
            call: Call<ProfileResponse>,
            response: Response<ProfileResponse>
        ) {
            // Non-2xx responses and empty bodies are dropped without any user feedback.
            if (response.isSuccessful && response.body() != null) {
                val o = response.body()!!
                val user = o.user

                // runOnUiThread makes sure the snackbar is built on the main thread, whichever
                // thread delivered the response.
                activity.runOnUiThread(Runnable {
                    // The body's user must be non-null here; its name is combined with the fixed
                    // message text by ErrorLogger.formatWelcome.
                    AppUiUtils.showSnackbar(
                        activity.binding.coordinatorLayout, null,
                        ErrorLogger.formatWelcome(user!!.name, "، کاربر خاص امروزمونه\uD83D\uDE0D\uD83E\uDD73\nمرسی از حمایتت، واسمون خیلی ارزشمند بود\uD83E\uDD70"),
                        "", user.avatar, false, 10000,
                        true
                    )
                })
            }
        }
    }
