package com.bs.doostino.app.activity.chat;

import android.view.View;

/**
 * Forwards a click on the camera view to ChatActivity.imgCamera().
 */
public final class ChatActivity_ViewBinding$ImgCameraClickListener extends j2.b_2 {
    public final ChatActivity activity;

    public ChatActivity_ViewBinding$ImgCameraClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void a(View view) {
        this.activity.imgCamera();
    }
}
