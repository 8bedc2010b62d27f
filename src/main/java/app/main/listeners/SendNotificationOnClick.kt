/*
 * Sends the text of the given TextView to the server as an admin notification, and
 * MultiCallbackHandler handles the reply together with the bottom sheet. Messages shorter than ten
 * characters get a toast and are not sent.
 */
package app.main.listeners

import android.view.View
import android.widget.TextView
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.main.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.domaincheck.MultiCallbackHandler
import app.network2.ApiClient
import app.domaincheck.showToast

class SendNotificationOnClick(
    private val textView: TextView,
    private val context: MainActivity,
    private val bottomSheet: BottomSheetDialog
) : android.view.View.OnClickListener {

    override fun onClick(view: View) {
        // The length check alone covers empty text. A 9-character message shows the toast, and a
        // 10-character one is sent.
        if (textView.text.isEmpty() || textView.text.length < 10) {
            showToast(context, context.getString(R.string.no_message_sent))
            return
        }
        val message = textView.text.toString()
        ApiClient.getApiCalls(context).AdminSendNotif(message).enqueue(
            MultiCallbackHandler(bottomSheet, context) as retrofit2.Callback<com.bs.doostino.app.model.StatusResponse>
        )
    }
}
