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
import com.bs.doostino.app.R;
import com.bs.doostino.app.activity.ZoomImageActivity;
import com.bs.doostino.app.model.ChatHistory;
import com.developer.progressx.ProgressWheel;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;

import com.zyyoona7.popup.EasyPopup;

import rm.com.audiowave.AudioWaveView;

/**
 * Shows one ChatHistory entry; its click handlers are wired by MessageViewHolder_ViewBinding.
 */
public class MessageViewHolder extends BaseViewHolder<ChatHistory> implements PaddingProvider.PaddingHolder {

    /**
     * Bound fields stay non-private because MessageViewHolder_ViewBinding assigns them directly
     * from the same package.
     */
    @BindView(R.id.imgProgress)
    ProgressWheel downloadProgressBar;

    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;

    @BindView(R.id.imgDone)
    ImageView imgDone;

    @BindView(R.id.imgImage)
    ImageView imgImage;

    @BindView(R.id.imgPlay)
    ImageView imgPlay;

    @BindView(R.id.imgReply)
    View imgReply;

    @BindView(R.id.imgThumbReply)
    ImageView imgThumbReply;

    @BindView(R.id.progressBar)
    DotProgressBar progressBar;

    @BindView(R.id.reply_layout)
    View replyLayout;

    @BindView(R.id.txtDate)
    TextView txtDate;

    @BindView(R.id.txtDuration)
    public TextView txtDuration;

    @BindView(R.id.txtMessage)
    TextView txtMessage;

    @BindView(R.id.txtReply)
    TextView txtReply;

    @BindView(R.id.waveLayout)
    View waveLayout;

    @BindView(R.id.waveView)
    public AudioWaveView waveView;

    @Override
    public final int getSenderId() {
        // The item is read from the adapter's list at the holder's current position, so the
        // adapter must be a ChatAdapter.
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
        // Round-trips the message through JSON so whatever form it holds is converted into a
        // MessageType.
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
        ViewHolderAdapter listAdapter = (ChatAdapter) this.adapter;
        int position = getPosition();
        ChatHistory item = (ChatHistory) listAdapter.items.get(position);
        // popup with the message's registration date, anchored below txtDate
        EasyPopup menu = EasyPopup.create();
        menu.setContentView(null, 2131558794);
        menu.setFocusAndOutsideEnable(true);
        menu.apply();
        // Kept in a field so the popup stays reachable after this handler returns.
        popup = menu;
        ((TextView) menu.findViewById(2131363138)).setText(item.getRegDate());
        popup.showAtAnchorView(txtDate, 0, 0);
    }

     public EasyPopup popup;

    protected MessageViewHolder() {
        super(null);
    }
}
