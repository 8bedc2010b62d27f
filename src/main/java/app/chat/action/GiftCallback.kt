/*
 * Handles the server's answer to a gift request in the chat screen. Every response, successful or
 * not, first stores the current time under the chatLastInterstitialTime preference. A successful
 * body with a positive gift count shows a congratulation dialog naming the amount, and its button
 * opens the gifts screen. Any other response shows an information dialog whose button finishes the
 * activity. Network failures are only reported and show no dialog.
 */
package app.chat.action

import app.admin.actions.reportError
import app.dialog.DialogButtonListener
import app.dialog.ActionEvent
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.model.GiftResponse
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GiftCallback(
    private val activity: ChatActivity
) : Callback<GiftResponse> {

    private class GiftDialogTask(private val activity: ChatActivity, private val response: Response<GiftResponse>) : Runnable {
        override fun run() {
            val title = activity.getString(R.string.congratulation)
            val buttonText = activity.getString(R.string.grand)
            // The message is the gift count followed by the wallet notice; for example, a gift of
            // 5 gives "5 " plus that string.
            var message = response.body()!!.gift.toString() + " " + activity.getString(R.string.gift_in_wallet)
            AppUiUtils.showImageDialog(activity, title, buttonText, message, GiftDialogConfirmListener(activity), R.drawable.ic_gift)
        }

        private class GiftDialogConfirmListener(val activity: ChatActivity) : DialogButtonListener {
            override fun onButtonClick(event: ActionEvent) {
                ChatActivity.requestCode
                // Passing null asks the activity to open the gifts screen without a specific
                // argument.
                activity.openGifts(null)
            }
        }

    }

    private class GiftDialogDismissListener(val activity: ChatActivity) : DialogButtonListener{
        override fun onButtonClick(event: ActionEvent) {
            activity.finish()
        }
    }

    override fun onFailure(call: Call<GiftResponse>, t: Throwable) {
        t.reportError()
    }

    override fun onResponse(call: Call<GiftResponse>, response: Response<GiftResponse>) {
        AppPrefs.putLongPref(activity, "chatLastInterstitialTime", Calendar.getInstance().timeInMillis)
        // isSuccessful is checked first, so the gift count is read only from 2xx responses. A gift
        // of 0 or less falls into the else branch.
        if (response.isSuccessful  && response.body()!!.gift > 0){
            activity.runOnUiThread(GiftDialogTask(activity, response))
        }
        else{
            val title = activity.getString(R.string.info)
            val buttonText = activity.getString(R.string.grand)
            val message = activity.getString(R.string.vote_before)
            AppUiUtils.showImageDialog(activity, title, buttonText, message, GiftDialogDismissListener(activity), 2131231133)
        }

    }
}
