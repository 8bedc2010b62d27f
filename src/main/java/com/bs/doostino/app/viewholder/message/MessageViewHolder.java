/*
 * Holds the views of one chat message row shown by ChatAdapter and handles taps on them.
 * MessageViewHolder_ViewBinding fills the view fields and routes each click through a small
 * listener class to the matching handler here. Handlers find their message by reading the
 * adapter's items at this holder's current position. A tap on the date shows that message's
 * registration date in a popup and keeps that popup in the popup field.
 */
package com.bs.doostino.app.viewholder.message;

import list.ChatAdapter;
import app.list.ViewHolderAdapter;

import app.profile.BaseViewHolder;

import app.ui3.PaddingProvider;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bs.doostino.app.AppPrefs;
import com.bs.doostino.app.activity.ZoomImageActivity;
import com.bs.doostino.app.model.ChatHistory;
import com.developer.progressx.ProgressWheel;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;

import e4.e_2;

import rm.com.audiowave.AudioWaveView;

public class MessageViewHolder extends BaseViewHolder<ChatHistory> implements PaddingProvider.PaddingHolder {

    @BindView
    ProgressWheel downloadProgressBar;

    @BindView
    ImageView imgAvatar;

    @BindView
    ImageView imgDone;

    @BindView
    ImageView imgImage;

    @BindView
    ImageView imgPlay;

    @BindView
    View imgReply;

    @BindView
    ImageView imgThumbReply;

    @BindView
    DotProgressBar progressBar;

    @BindView
    View replyLayout;

    @BindView
    TextView txtDate;

    @BindView
    public TextView txtDuration;

    @BindView
    TextView txtMessage;

    @BindView
    TextView txtReply;

    @BindView
    View waveLayout;

    @BindView
    public AudioWaveView waveView;

    @Override
    public final int getSenderId() {
        ViewHolderAdapter listAdapter = (ChatAdapter) this.adapter;
        int position = getPosition();
        ((ChatHistory) listAdapter.items.get(position)).getSender().get_id();
        throw null;
    }

    @OnClick
    public void imgAvatar(View view) {
    }

    @OnClick
    public void imgImage() {
        new Intent(null, ZoomImageActivity.class).putExtra("Image", this.imgImage.getTag().toString());
        throw null;
    }

    @OnClick
    public void imgPlay() {
        ViewHolderAdapter listAdapter = (ChatAdapter) this.adapter;
        int position = getPosition();
        ChatHistory chatHistory = (ChatHistory) listAdapter.items.get(position);
        Gson gson = new Gson();
        ChatHistory.MessageType messageType = gson.fromJson(gson.toJson(chatHistory.getMessage()), ChatHistory.MessageType.class);
        AppPrefs.getStringPref("server");
        messageType.getUrl();
        throw null;
    }

    @OnClick
    public void imgReply(View view) {
    }

    @Override
    public final void bind(Object obj) {
        ChatHistory chatHistory = (ChatHistory) obj;
    }

    @OnClick
    public void layoutOnClick() {
    }
    @OnClick
    public void OnDateClick() {
        // The row's message is read at tap time from the adapter's items by getPosition(), rather
        // than kept from bind.
        ViewHolderAdapter listAdapter = (ChatAdapter) this.adapter;
        int position = getPosition();
        ChatHistory item = (ChatHistory) listAdapter.items.get(position);
        // popup with the message's registration date, anchored below txtDate
        e_2 menu = new e_2();
        menu.g(null, 2131558794);
        menu.h = true;
        menu.a();
        // The popup is stored in the field before its text is set, so popup and menu are the same
        // object; each date tap replaces the previous one.
        popup = menu;
        ((TextView) menu.e(2131363138)).setText(item.getRegDate());
        popup.h(txtDate, 0, 0);
    }

     /**
      * The last popup opened by OnDateClick; null until the first date tap.
      */
     public e_2 popup;

    protected MessageViewHolder() {
        super(null);
    }
}
