package com.bs.doostino.app.activity.chat;

import android.view.View;

/**
 * Forwards a click on the close-support view to ChatActivity.imgCloseSupport().
 */
public final class ChatActivity_ViewBinding$ImgCloseSupportClickListener extends j2.b_2 {
    public final ChatActivity activity;

    public ChatActivity_ViewBinding$ImgCloseSupportClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void a(View view) {
        this.activity.imgCloseSupport();
    }
}
