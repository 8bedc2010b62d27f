package com.bs.doostino.app.adapter;

import android.view.View;

import butterknife.Unbinder;

import com.bs.doostino.app.R;

import j2.c_2;

public class ChatRoomListAdapter$BannerViewHolder_ViewBinding implements Unbinder {
    public ChatRoomListAdapter$BannerViewHolder_ViewBinding(ChatRoomListAdapter$BannerViewHolder holder, View view) {
        // Stored as a plain View, so no widget cast is applied here.
        holder.adView = c_2.b(R.id.ad_view, view, "field 'adView'");
    }
}
