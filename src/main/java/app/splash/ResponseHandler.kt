/*
 * A Retrofit callback whose behaviour for both failure and response is chosen by id. For id 2 a
 * non-empty chat history opens a support chat bottom sheet, while a failure, an unsuccessful
 * response or an empty list makes SplashActivity.checkUserExists run instead. Id 1 clears the
 * admin user report list on success and only logs failures. For other ids a successful "success"
 * response with a token updates the stored token, and failures do nothing.
 */
package app.splash

import android.widget.Button
import app.admin.userreport.AdminUserReportFragment
import app.click.ErrorLogger
import app.domaincheck.CameraResultHelper
import app.domaincheck.hide
import app.domaincheck.show
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.ProfileImageBinder
import com.bs.doostino.app.activity.SplashActivity
import com.bs.doostino.app.activity.chat.viewholder.IncomingImageMessageViewHolder
import com.bs.doostino.app.activity.chat.viewholder.IncomingTextMessageViewHolder
import com.bs.doostino.app.activity.chat.viewholder.OutcomingImageMessageViewHolder
import com.bs.doostino.app.activity.chat.viewholder.OutcomingTextMessageViewHolder
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.model.ChatHistory
import com.bs.doostino.app.model.VersionUpdateResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessagesList
import com.stfalcon.chatkit.messages.MessagesListAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Id 1 handles the admin user report, id 2 the splash support chat, and any other id a token
 * update on MainActivity.
 */
class ResponseHandler(
    val target: Any,
    val id: Int
) : Callback<Any?> {

    override fun onFailure(
        call: Call<Any?>,
        t: Throwable
    ) {
        // There is no else branch, so failures for ids other than 1 and 2 are dropped without
        // logging.
        when (id)
        {
            2 -> {
                ErrorLogger.logFailure(call, "call", t, "t", t)
                (target as SplashActivity).checkUserExists()
            }
            1 -> {
                ErrorLogger.logFailure(call, "call", t, "t", t)
            }
        }
    }

    override fun onResponse(
        call: Call<Any?>,
        response: Response<Any?>
    ) {
        when (id) {
            2 -> {
                val activity = target as SplashActivity
                // The body is cast to a collection here; a null or empty list takes the else
                // branch below.
                if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response") &&
                    !(response.body() as Collection<*>?).isNullOrEmpty())
                {
                    val chatHistoryList = response.body() as List<ChatHistory>?
                    val savedReplyId = AppPrefs.getStringPref("lastSupportMessageId")
                    // Stays empty if no entry matches the saved id; ChatKit treats messages whose
                    // sender equals this id as outgoing.
                    var mentorSenderId = ""
                    if (chatHistoryList != null) {
                        for (history in chatHistoryList) {
                            // The loop does not stop at a match, so if several entries share the
                            // saved id, the last one's sender wins.
                            if (history.id.equals(savedReplyId)) {
                                mentorSenderId = history.sender.id
                            }
                        }
                    }

                    val bottomSheetDialog = BottomSheetDialog(activity)
                    val chatView =
                        activity.layoutInflater.inflate(R.layout.support_layout_new, null)

                    val messagesList: MessagesList = chatView.findViewById(R.id.messagesList)
                    chatView.findViewById<Button>(R.id.btnClose)
                        .setOnClickListener { bottomSheetDialog.dismiss() }

                    bottomSheetDialog.setContentView(chatView)

                    // Maps each message kind (incoming or outgoing, text or image) to its holder
                    // class and layout. Date headers use ChatKit's default holder.
                    val holders = MessageHolders().apply {
                        setIncomingTextConfig(
                            IncomingTextMessageViewHolder::class.java,
                            R.layout.item_incoming_text_message
                        )
                        setOutcomingTextConfig(
                            OutcomingTextMessageViewHolder::class.java,
                            R.layout.item_outcoming_text_message
                        )
                        setIncomingImageConfig(
                            IncomingImageMessageViewHolder::class.java,
                            R.layout.item_incoming_image_message
                        )
                        setOutcomingImageConfig(
                            OutcomingImageMessageViewHolder::class.java,
                            R.layout.item_outcoming_image_message
                        )
                        setDateHeaderConfig(MessageHolders.DefaultDateHeaderViewHolder::class.java, R.layout.item_date_header)
                    }

                    val imageLoader = ProfileImageBinder(activity)
                    // Replaces any adapter already stored on the activity.
                    activity.messageAdapter = MessagesListAdapter(mentorSenderId, holders, imageLoader)
                    messagesList.setAdapter(activity.messageAdapter)

                    // Adds the whole history in the order the server returned it; false means it
                    // is not reversed.
                    activity.messageAdapter!!.addToEnd(chatHistoryList, false)
                    bottomSheetDialog.show()

                }
                else
                {
                    activity.checkUserExists()
                }
            }

            1 -> {
                val userReportFragment = target as AdminUserReportFragment
                // An unsuccessful response or a null body leaves the list and views unchanged.
                if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response") && response.body() != null)
                {
                    // After the server confirms, the local list is emptied and the empty view is
                    // shown. The clear button is hidden, since there is nothing left to clear.
                    userReportFragment.adapter.clearAll()
                    show(userReportFragment.binding.empty)
                    hide(userReportFragment.binding.floatClear)
                }
            }

            else -> {
                val mainActivity = target as MainActivity
                // All three checks must pass: a successful response, operation "success" and a
                // non-null token.
                if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response") &&
                    (response.body() as VersionUpdateResponse?)?.operation == "success" &&
                    (response.body() as VersionUpdateResponse?)?.token != null)
                {
                    // Only the token field of the object loaded from AppPrefs is replaced. Its
                    // other fields are saved back unchanged.
                    val appToken =
                        AppPrefs.getToken(mainActivity)
                    val responseToken = response.body() as VersionUpdateResponse?
                    appToken.token =
                        if (responseToken != null) responseToken.token else null
                    AppPrefs.saveToken(mainActivity, appToken)
                }
            }
        }
    }
}
