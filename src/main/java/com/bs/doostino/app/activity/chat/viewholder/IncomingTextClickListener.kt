/*
 * On click it always dismisses the EasyPopup. Then, only if a MessageContext was given, it passes
 * the message to ChatActivity.handleMessageClick with that context's presenter activity.
 */
package com.bs.doostino.app.activity.chat.viewholder

import android.view.View
import com.bs.doostino.app.activity.chat.ChatActivity
import com.zyyoona7.popup.EasyPopup
import com.bs.doostino.app.model.ChatHistory

class IncomingTextClickListener(private val holder : EasyPopup,
                                private val clickHandler: IncomingTextMessageViewHolder.MessageContext?,
                                private val message: ChatHistory): View.OnClickListener {
    override fun onClick(v: View) {
        holder.dismiss()
        clickHandler?.run {
            ChatActivity.handleMessageClick(clickHandler.presenter.activity, message)
        }
    }
}
