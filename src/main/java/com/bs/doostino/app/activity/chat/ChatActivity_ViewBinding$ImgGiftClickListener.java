package com.bs.doostino.app.activity.chat;

import android.view.View;

/**
 * Forwards a click on the gift view to ChatActivity.imgGift().
 */
public final class ChatActivity_ViewBinding$ImgGiftClickListener extends j2.b_2 {
    public final ChatActivity activity;

    public ChatActivity_ViewBinding$ImgGiftClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void a(View view) {
        this.activity.imgGift();
    }
}
