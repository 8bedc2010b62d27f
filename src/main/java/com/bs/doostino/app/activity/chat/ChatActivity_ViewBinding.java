/*
 * Looks up twelve clickable views in the ChatActivity layout and gives each one a listener that
 * calls the ChatActivity method of the same name. Unlike the block-list row binding, it sets no
 * fields on its target and keeps the found views only in its own fields. Every lookup uses
 * Utils.findRequiredView, which throws an IllegalStateException quoting the description string
 * when an id is absent. The layout must therefore contain all twelve ids.
 */
package com.bs.doostino.app.activity.chat;

import android.view.View;

import butterknife.Unbinder;

import com.bs.doostino.app.R;

import butterknife.internal.Utils;

public final class ChatActivity_ViewBinding implements Unbinder {
    /**
     * Each field keeps the view its listener was attached to; all twelve are assigned once, in the
     * constructor.
     */
    public final View imgCloseSupportView;
    public final View imgCloseReplyView;
    public final View newChatButtonView;
    public final View txtOnlineStatusView;
    public final View floatReplyView;
    public final View floatToDownView;
    public final View btnSendView;
    public final View imgAvatarView;
    public final View imgMenuView;
    public final View imgGiftView;
    public final View imgAttachView;
    public final View imgCameraView;

    /**
     * Views are looked up and wired one after another. A missing id stops the constructor at that
     * point, and the views before it keep the listeners already attached.
     */
    public ChatActivity_ViewBinding(ChatActivity chatActivity, View view) {
        // The description names the target method, and a failed lookup's exception message quotes
        // it.
        imgCloseSupportView = Utils.findRequiredView(view, R.id.imgCloseSupport, "method 'imgCloseSupport'");
        imgCloseSupportView.setOnClickListener(new ChatActivity_ViewBinding$ImgCloseSupportClickListener(chatActivity));
        imgCloseReplyView = Utils.findRequiredView(view, R.id.imgCloseReply, "method 'imgCloseReply'");
        imgCloseReplyView.setOnClickListener(new ChatActivity_ViewBinding$ImgCloseReplyClickListener(chatActivity));
        newChatButtonView = Utils.findRequiredView(view, R.id.newChatButton, "method 'newChatButton'");
        newChatButtonView.setOnClickListener(new ChatActivity_ViewBinding$NewChatButtonClickListener(chatActivity));
        txtOnlineStatusView = Utils.findRequiredView(view, R.id.txtOnlineStatus, "method 'txtOnlineStatus'");
        txtOnlineStatusView.setOnClickListener(new ChatActivity_ViewBinding$TxtOnlineStatusClickListener(chatActivity));
        floatReplyView = Utils.findRequiredView(view, R.id.floatReply, "method 'floatReply'");
        floatReplyView.setOnClickListener(new ChatActivity_ViewBinding$FloatReplyClickListener(chatActivity));
        floatToDownView = Utils.findRequiredView(view, R.id.floatToDown, "method 'floatToDown'");
        floatToDownView.setOnClickListener(new ChatActivity_ViewBinding$FloatToDownClickListener(chatActivity));
        btnSendView = Utils.findRequiredView(view, R.id.btnSend, "method 'btnSend'");
        btnSendView.setOnClickListener(new ChatActivity_ViewBinding$BtnSendClickListener(chatActivity));
        imgAvatarView = Utils.findRequiredView(view, R.id.imgAvatar, "method 'imgAvatar'");
        imgAvatarView.setOnClickListener(new ChatActivity_ViewBinding$ImgAvatarClickListener(chatActivity));
        imgMenuView = Utils.findRequiredView(view, R.id.imgMenu, "method 'imgMenu'");
        imgMenuView.setOnClickListener(new ChatActivity_ViewBinding$ImgMenuClickListener(chatActivity));
        imgGiftView = Utils.findRequiredView(view, R.id.imgGift, "method 'imgGift'");
        imgGiftView.setOnClickListener(new ChatActivity_ViewBinding$ImgGiftClickListener(chatActivity));
        imgAttachView = Utils.findRequiredView(view, R.id.imgAttach, "method 'imgAttach'");
        imgAttachView.setOnClickListener(new ChatActivity_ViewBinding$ImgAttachClickListener(chatActivity));
        imgCameraView = Utils.findRequiredView(view, R.id.imgCamera, "method 'imgCamera'");
        imgCameraView.setOnClickListener(new ChatActivity_ViewBinding$ImgCameraClickListener(chatActivity));
    }

    @Override
    public void unbind() {
    }
}
