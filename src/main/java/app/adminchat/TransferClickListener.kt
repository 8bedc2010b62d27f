/*
 * One click listener that serves three flows, chosen by kind. Kind 0, built by the popup
 * constructor, dismisses the popup and sends adminChatUndelet for a room. The other kinds, built
 * by the second constructor, read a coin amount from an EditText and send StoreTransfer when it
 * meets the minimum. Kind 1 runs from a ProfileBottomSheet and every remaining kind from a
 * ChatActivity. The fields are shared by the flows: amount holds the row position for kind 0 and
 * the minimum transfer for the others.
 */
package app.adminchat

import android.view.View
import android.widget.EditText
import app.chatroom.ChatRoomCallback
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.admin.AdminUserChatActivity
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.model.ChatRoom
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.click.ErrorLogger
import com.bs.doostino.app.event.LoadProfileEvent
import com.bs.doostino.app.model.StatusResponse
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.view.RecordCircleHelper
import app.domaincheck.ActionSheetRequest
import app.network2.ApiClient
import com.zyyoona7.popup.EasyPopup
import app.profile.CoinTransferCallback
import app.profile.ProfileBottomSheet
import shop.ShopCallbacks

/**
 * owner, input and payload are typed Any and cast in onClick, so each must hold the types its kind
 * expects.
 */
class TransferClickListener private constructor(
        private val kind: Int,
        private val amount: Int,
        private val owner: Any,
        private val input: Any,
        private val payload: Any
) : View.OnClickListener {
    /**
     * Popup form: fixes kind at 0 and stores the row position in amount, so the undelete callback
     * can find the row.
     */
    constructor(
            chatMenu: EasyPopup,
            activity: AdminUserChatActivity,
            room: ChatRoom,
            position: Int
    ) : this(kind = 0, amount = position, owner = chatMenu, input = activity, payload = room) {
    }

    /**
     * Transfer form: the caller chooses kind, which must be 1 for a ProfileBottomSheet owner or
     * some value other than 0 and 1 for a ChatActivity owner. With kind 0 the casts to EasyPopup
     * throw.
     */
    constructor(
            owner: Any,
            edtReference: EditText,
            minimum: Int,
            sheet: BottomSheetDialog,
            kind: Int
    ) : this(kind = kind, amount = minimum, owner = owner, input = edtReference, payload = sheet) {
    }

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val dismisser: EasyPopup = owner as EasyPopup
                val activity = input as AdminUserChatActivity
                val room = payload as ChatRoom

                // The popup is dismissed before the request is sent, so it closes whatever the
                // response.
                dismisser.dismiss()
                val api = ApiClient.getApiCalls(activity)
                // ChatRoomCallback receives the room, the activity and the row position kept in
                // amount.
                api.adminChatUndelet(room._id).enqueue(ChatRoomCallback(room, activity, amount))
                return
            }
            1 -> {
                val shopHandler = owner as ProfileBottomSheet
                val edtReference = input as EditText
                val sheet = payload as BottomSheetDialog

                // Only profiles flagged isGoldenStar may transfer. Any other profile gets a
                // confirm dialog whose action goes to ShopCallbacks kind 8, and the field is never
                // read.
                if (!AppPrefs.getProfile(shopHandler.getContext()).isGoldenStar) {
                    AppUiUtils.showConfirmDialog(shopHandler.getContext(),
                            "\u062e\u0631\u06cc\u062f \u0646\u0634\u0627\u0646 \u0637\u0644\u0627\u06cc\u06cc",
                            shopHandler.getContext().getString(R.string.reportUserPaySumString),
                            "\u0627\u0645\u06a9\u0627\u0646\u0627\u062a \u0648\u06cc\u0698\u0647",
                            "\u0627\u0646\u062a\u0642\u0627\u0644 \u0633\u06a9\u0647 \u0641\u0642\u0637 \u0628\u0631\u0627\u06cc \u06a9\u0627\u0631\u0628\u0631\u0627\u0646\u06cc \u06a9\u0647 \u0646\u0634\u0627\u0646 \u0637\u0644\u0627\u06cc\u06cc \u062f\u0627\u0631\u0646 \u0645\u062c\u0627\u0632 \u0627\u0633\u062a\u060c \u0646\u0634\u0627\u0646 \u0637\u0644\u0627\u06cc\u06cc \u0628\u062e\u0631 \u0648 \u0646\u0627\u0645\u062d\u062f\u0648\u062f \u0633\u06a9\u0647 \u0627\u0646\u062a\u0642\u0627\u0644 \u0628\u062f\u0647",
                            ShopCallbacks(shopHandler, 8), 0)
                } else if (edtReference.text.toString().isNotEmpty()) {
                    // Text that is not a whole number or exceeds Int range, for example
                    // "3000000000", does nothing, as an empty field does.
                    if (edtReference.text.toString().toIntOrNull() == null) return
                    val safeAmount = edtReference.text.toString().toInt()
                    // The minimum is inclusive: with a minimum of 50, "50" is sent and "49" shows
                    // the dialog below.
                    if (safeAmount >= amount) {
                        val api = ApiClient.getApiCalls(shopHandler.getContext())
                        val u = shopHandler.profile
                        // The transfer is addressed to the sheet's profile id; a null profile
                        // sends a null id. CoinTransferCallback gets the sheet and the amount to
                        // report.
                        api.StoreTransfer(u?.id, safeAmount)
                                .enqueue(CoinTransferCallback(shopHandler, sheet, safeAmount))
                        return
                    } else {
                        // The message is built by RecordCircleHelper.wrapInt from the minimum and
                        // two fixed texts.
                        AppUiUtils.showImageDialog(shopHandler.getContext(), "\u0628\u0633\u062a\u0646",
                                "\u0627\u0646\u062a\u0642\u0627\u0644 \u0633\u06a9\u0647",
                                RecordCircleHelper.wrapInt(amount,
                                        "\u062d\u062f\u0627\u0642\u0644 \u062a\u0639\u062f\u0627\u062f \u0645\u062c\u0627\u0632 \u0628\u0631\u0627\u06cc \u0627\u0646\u062a\u0642\u0627\u0644 ",
                                        " \u0633\u06a9\u0647 \u0627\u0633\u062a."), null, R.drawable.ic_timer_black_24dp).show()
                        return
                    }
                } else {
                    return
                }
            }
            else -> {
                val activity = owner as ChatActivity
                val edtReference = input as EditText
                val sheet = payload as BottomSheetDialog

                // This branch gates on isVIP instead of isGoldenStar. A non-VIP profile sends
                // ActionSheetRequest(1) to the activity instead of transferring.
                if (!AppPrefs.getProfile(activity).isVIP) {
                    activity.handleAction(ActionSheetRequest(1))
                } else {
                    if (edtReference.text.toString().isNotEmpty()) {
                        // Same parse guard as kind 1: a non-numeric or out-of-range entry does
                        // nothing.
                        if (edtReference.text.toString().toIntOrNull() == null) return
                        val safeAmount = edtReference.text.toString().toInt()
                        if (safeAmount >= amount) {
                            val api = ApiClient.getApiCalls(activity)
                            val u = activity.profile
                            // Unlike kind 1, the response is handled inline with the activity's
                            // own strings.
                            api.StoreTransfer(u?.id, safeAmount)
                                    .enqueue(object : Callback<StatusResponse> {
                                        override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
                                            ErrorLogger.logFailure(call, "call", t, "t", t)
                                        }

                                        // As CoinTransferCallback: the sheet closes, then the coins sent or the
                                        // server's error are shown.
                                        override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                                            sheet.dismiss()
                                            val title = activity.getString(R.string.coin_transfer)
                                            // Only an operation of "success" counts; a null body
                                            // or any other value shows body()?.error, which may be
                                            // null.
                                            if (response.body()?.operation == "success") {
                                                // LoadProfileEvent is posted to EventBus before the
                                                // dialog, so subscribers can reload the profile
                                                // after coins leave it.
                                                EventBus.getDefault().post(LoadProfileEvent())
                                                AppUiUtils.showImageDialog(activity, "\u0628\u0633\u062a\u0646", title,
                                                        "$safeAmount " + activity.getString(R.string.coin), null, R.drawable.ic_coin)
                                            } else {
                                                AppUiUtils.showImageDialog(activity, "\u0628\u0633\u062a\u0646", title,
                                                        response.body()?.error, null, R.drawable.ic_dialog_error)
                                            }
                                        }
                                    })
                            return
                        } else {
                            AppUiUtils.showImageDialog(activity, "\u0628\u0633\u062a\u0646",
                                    "\u0627\u0646\u062a\u0642\u0627\u0644 \u0633\u06a9\u0647",
                                    RecordCircleHelper.wrapInt(amount,
                                            "\u062d\u062f\u0627\u0642\u0644 \u062a\u0639\u062f\u0627\u062f \u0645\u062c\u0627\u0632 \u0628\u0631\u0627\u06cc \u0627\u0646\u062a\u0642\u0627\u0644 ",
                                            " \u0633\u06a9\u0647 \u0627\u0633\u062a."), null, R.drawable.ic_timer_black_24dp)
                            return
                        }
                    } else {
                        return
                    }
                }
            }
        }
    }
}
