/*
 * Handles the server reply to a coin transfer started from the profile sheet. On any response the
 * sheet closes first. If the body's operation equals "success", the callback also closes the
 * transfer dialog, posts a LoadProfileEvent on the default EventBus so subscribers reload the
 * profile, and shows a titled message with the amount sent. Any other body, including a missing
 * one, leaves the transfer dialog open and shows an action dialog whose action is an
 * OpenCoinShopAction bound to the host. A transport failure is only logged.
 */
package app.profile

import app.click.ErrorLogger
import app.shop.OpenCoinShopAction
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.event.LoadProfileEvent
import com.bs.doostino.app.model.StatusResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import org.greenrobot.eventbus.EventBus

/**
 * price is the number of coins sent; it is used only in the success message.
 */
internal class CoinTransferCallback(
    private val host: ProfileBottomSheet,
    private val dialog: BottomSheetDialog,
    private val price: Int
) : Callback<StatusResponse> {

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }

    override fun onResponse(
        call: Call<StatusResponse>,
        response: Response<StatusResponse>
    ) {
        host.dismiss()
        val resp = response.body()
        // With a null body resp?.operation is null, which does not equal "success", so the else
        // branch runs.
        if ((resp?.operation == "success")) {
            dialog.dismiss()
            EventBus.getDefault().post(LoadProfileEvent())
            val context = host.context
            val title = host.context?.getString(R.string.coin_transfer)
            val coinLabel = host.context?.getString(R.string.coin)
            // The text is the price, a space and the coin label, e.g. 50 gives "50 " plus the
            // label; with no context the label part becomes the text "null".
            AppUiUtils.showTitledMessageDialog(context, title, ("" + price + " " + coinLabel), R.drawable.ic_coin)
        } else {
            AppUiUtils.showActionDialog(
                host.context,
                "\u062e\u0631\u06cc\u062f \u0633\u06a9\u0647 \u0628\u0627 \u062a\u062e\u0641\u06cc\u0641",
                "\u0628\u0633\u062a\u0646",
                null,
                "\u0627\u0646\u062a\u0642\u0627\u0644 \u0633\u06a9\u0647",
                "\u0645\u0648\u062c\u0648\u062f\u06cc \u0633\u06a9\u0647 \u0627\u064e\u062a \u06a9\u0645\u0647!\n\n\u0627\u0632 \u0641\u0631\u0648\u0634\u06af\u0627\u0647 \u0633\u06a9\u0647 \u0645\u06cc\u062a\u0648\u0646\u06cc \u0633\u06a9\u0647 \u0628\u062e\u0631\u06cc \u0648 \u0628\u0639\u062f \u0627\u0632 \u062e\u0631\u06cc\u062f\u060c \u062f\u0648\u0628\u0627\u0631\u0647 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0627\u0646\u062a\u0642\u0627\u0644 \u0633\u06a9\u0647 \u0628\u0647 \u062f\u0648\u0633\u062a\u062a \u0631\u0648 \u0628\u062f\u06cc\u2764\ufe0f",
                null,
                OpenCoinShopAction(host),
                null,
                null,
                2131231133,
                null
            ).show()
        }
    }
}
