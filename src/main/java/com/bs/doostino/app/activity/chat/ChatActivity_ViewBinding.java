package com.bs.doostino.app.activity.chat;

import android.view.View;

import butterknife.Unbinder;

import com.bs.doostino.app.R;

import j2.c_2;

/**
 * Wires twelve click targets of the chat screen to the ChatActivity methods of the same names.
 * Each found view is kept in a field.
 */
public final class ChatActivity_ViewBinding implements Unbinder {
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
     * Each view is looked up by id inside the given root view. Its listener then calls the
     * matching ChatActivity method, so every method named here must exist on ChatActivity.
     */
    public ChatActivity_ViewBinding(ChatActivity chatActivity, View view) {
        imgCloseSupportView = c_2.b(R.id.imgCloseSupport, view, "method 'imgCloseSupport'");
        imgCloseSupportView.setOnClickListener(new ChatActivity_ViewBinding$ImgCloseSupportClickListener(chatActivity));
        imgCloseReplyView = c_2.b(R.id.imgCloseReply, view, "method 'imgCloseReply'");
        imgCloseReplyView.setOnClickListener(new ChatActivity_ViewBinding$ImgCloseReplyClickListener(chatActivity));
        newChatButtonView = c_2.b(R.id.newChatButton, view, "method 'newChatButton'");
        newChatButtonView.setOnClickListener(new ChatActivity_ViewBinding$NewChatButtonClickListener(chatActivity));
        txtOnlineStatusView = c_2.b(R.id.txtOnlineStatus, view, "method 'txtOnlineStatus'");
        txtOnlineStatusView.setOnClickListener(new ChatActivity_ViewBinding$TxtOnlineStatusClickListener(chatActivity));
        floatReplyView = c_2.b(R.id.floatReply, view, "method 'floatReply'");
        floatReplyView.setOnClickListener(new ChatActivity_ViewBinding$FloatReplyClickListener(chatActivity));
        floatToDownView = c_2.b(R.id.floatToDown, view, "method 'floatToDown'");
        floatToDownView.setOnClickListener(new ChatActivity_ViewBinding$FloatToDownClickListener(chatActivity));
        btnSendView = c_2.b(R.id.btnSend, view, "method 'btnSend'");
        btnSendView.setOnClickListener(new ChatActivity_ViewBinding$BtnSendClickListener(chatActivity));
        imgAvatarView = c_2.b(R.id.imgAvatar, view, "method 'imgAvatar'");
        imgAvatarView.setOnClickListener(new ChatActivity_ViewBinding$ImgAvatarClickListener(chatActivity));
        imgMenuView = c_2.b(R.id.imgMenu, view, "method 'imgMenu'");
        imgMenuView.setOnClickListener(new ChatActivity_ViewBinding$ImgMenuClickListener(chatActivity));
        imgGiftView = c_2.b(R.id.imgGift, view, "method 'imgGift'");
        imgGiftView.setOnClickListener(new ChatActivity_ViewBinding$ImgGiftClickListener(chatActivity));
        imgAttachView = c_2.b(R.id.imgAttach, view, "method 'imgAttach'");
        imgAttachView.setOnClickListener(new ChatActivity_ViewBinding$ImgAttachClickListener(chatActivity));
        imgCameraView = c_2.b(R.id.imgCamera, view, "method 'imgCamera'");
        imgCameraView.setOnClickListener(new ChatActivity_ViewBinding$ImgCameraClickListener(chatActivity));
    }
}
