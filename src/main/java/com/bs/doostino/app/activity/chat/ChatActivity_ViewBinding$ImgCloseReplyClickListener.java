/*
 * Forwards a click on the chat screen's imgCloseReply view to ChatActivity.imgCloseReply, with
 * butterknife's debouncing base class deciding when doClick runs.
 */
package com.bs.doostino.app.activity.chat;

import android.view.View;

public final class ChatActivity_ViewBinding$ImgCloseReplyClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final ChatActivity activity;

    public ChatActivity_ViewBinding$ImgCloseReplyClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.imgCloseReply();
    }
}
