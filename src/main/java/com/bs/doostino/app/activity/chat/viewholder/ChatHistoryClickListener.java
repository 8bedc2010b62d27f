/*
 * Shows a message's full data as JSON. A click closes the popup menu, serializes the ChatHistory
 * with Gson, and opens a confirm dialog on the presenter's activity, with a CopyJsonAction for the
 * same text.
 */
package com.bs.doostino.app.activity.chat.viewholder;

import android.view.View;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.model.ChatHistory;
import com.google.gson.Gson;

import com.zyyoona7.popup.EasyPopup;

import app.chat.action.CopyJsonAction;
import app.chat.action.UserClickListener;

public final class ChatHistoryClickListener implements View.OnClickListener {

    public final EasyPopup menu;
    public final IncomingTextMessageViewHolder.MessageContext callbacks;
    public final ChatHistory history;

    public ChatHistoryClickListener(EasyPopup menu, IncomingTextMessageViewHolder.MessageContext callbacks, ChatHistory history) {
        this.menu = menu;
        this.callbacks = callbacks;
        this.history = history;
    }

    @Override
    public final void onClick(View view) {
        // Dismissing comes before the null check, so the menu closes even when no callbacks are
        // set and no dialog follows.
        menu.dismiss();
        IncomingTextMessageViewHolder.MessageContext callbacks = this.callbacks;
        if (callbacks != null) {
            UserClickListener presenter = callbacks.presenter;
            // The JSON is built once and the same string goes to both the dialog and
            // CopyJsonAction, so what is shown and what is copied cannot differ.
            String json = new Gson().toJson(history);
            ChatActivity activity = presenter.activity;
            AppUiUtils.showConfirmDialog(activity, "کپی", "بستن", "json", json, new CopyJsonAction(activity, json), 2131231128);
        }
    }
}
