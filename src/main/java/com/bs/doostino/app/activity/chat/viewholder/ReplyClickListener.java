/*
 * Scrolls the chat to the message that a reply points to when the reply content is tapped. A null
 * context makes the tap do nothing. Otherwise reply, the presenter and its activity must all be
 * non-null, since each is dereferenced.
 */
package com.bs.doostino.app.activity.chat.viewholder;

import android.view.View;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.model.Reply;

import app.chat.action.UserClickListener;

public final class ReplyClickListener implements View.OnClickListener {
  public final IncomingTextMessageViewHolder.MessageContext context;
  public final Reply reply;

  public ReplyClickListener(IncomingTextMessageViewHolder.MessageContext context, Reply reply) {
    this.context = context;
    this.reply = reply;
  }

  @Override
  public final void onClick(View view) {
    IncomingTextMessageViewHolder.MessageContext it = this.context;

    if (it != null) {
        UserClickListener presenter = it.presenter;
        String messageId = this.reply.getMessageId();
        ChatActivity activity = presenter.activity;
        activity.scrollToMessage(messageId);
    }
  }
}
