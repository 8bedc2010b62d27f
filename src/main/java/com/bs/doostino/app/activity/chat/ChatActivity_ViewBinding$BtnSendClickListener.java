/*
 * Forwards a click on the chat screen's send view to ChatActivity.btnSend once butterknife's
 * debouncing base class lets it through.
 */
package com.bs.doostino.app.activity.chat;

import android.view.View;

public final class ChatActivity_ViewBinding$BtnSendClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final ChatActivity activity;

    public ChatActivity_ViewBinding$BtnSendClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.btnSend();
    }
}
