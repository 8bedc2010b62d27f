/*
 * Holds one untyped view reference for a list row, filled in by the matching binding class rather
 * than by this holder's constructor.
 */
package com.bs.doostino.app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

class ChatRoomListAdapter$BannerViewHolder extends RecyclerView.ViewHolder {
    @BindView(2131362871)
    View adView;

    protected ChatRoomListAdapter$BannerViewHolder() {
        super((View) null);
    }
}
