package com.bs.doostino.app.activity.chat;

import android.view.View;

/**
 * Forwards a click on the scroll-down view to ChatActivity.floatToDown().
 */
public final class ChatActivity_ViewBinding$FloatToDownClickListener extends j2.b_2 {
    public final ChatActivity activity;

    public ChatActivity_ViewBinding$FloatToDownClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void a(View view) {
        this.activity.floatToDown();
    }
}
