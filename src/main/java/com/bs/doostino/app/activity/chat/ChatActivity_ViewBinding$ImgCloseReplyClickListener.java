package com.bs.doostino.app.activity.chat;

import android.view.View;

/**
 * Forwards a click on the close-reply view to ChatActivity.imgCloseReply().
 */
public final class ChatActivity_ViewBinding$ImgCloseReplyClickListener extends j2.b_2 {
    public final ChatActivity activity;

    public ChatActivity_ViewBinding$ImgCloseReplyClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void a(View view) {
        this.activity.imgCloseReply();
    }
}
