/*
 * On click it dismisses the EasyPopup. When a MessageContext is present, it passes the message's
 * sender and the presenter's activity to SpamHelper.spamUserAPI.
 */
package com.bs.doostino.app.activity.chat.viewholder

import android.view.View
import com.zyyoona7.popup.EasyPopup
import com.bs.doostino.app.helper.SpamHelper
import com.bs.doostino.app.model.ChatHistory

class IncomingTextSpamClickListener(private val holder : EasyPopup,
                                private val clickHandler: IncomingTextMessageViewHolder.MessageContext?,
                                private val message: ChatHistory): View.OnClickListener {
    override fun onClick(v: View) {

        holder.dismiss()
        clickHandler?.run {
            clickHandler.presenter.run {
                // The nullable cast lets null through, so the !! below throws NullPointerException
                // when the message has no user; a user of any other type throws ClassCastException
                // here.
                val sender = message.user as ChatHistory.Sender?
                SpamHelper.spamUserAPI(activity, sender!!)
            }
        }
    }
}
