/*
 * Finds the required view with the ad_view id and stores it in the holder without a cast, so any
 * View subclass fits the field; if the id is absent, construction throws.
 */
package com.bs.doostino.app.adapter;

import android.view.View;

import butterknife.Unbinder;

import com.bs.doostino.app.R;

import butterknife.internal.Utils;

public class ChatRoomListAdapter$BannerViewHolder_ViewBinding implements Unbinder {
    public ChatRoomListAdapter$BannerViewHolder_ViewBinding(ChatRoomListAdapter$BannerViewHolder holder, View view) {
        holder.adView = Utils.findRequiredView(view, R.id.ad_view, "field 'adView'");
    }

    @Override
    public void unbind() {
    }
}
