/*
 * Forwards a click on a block-list row's avatar image to ViewHolder.imgAvatar of the holder given
 * at construction, after butterknife's debouncing base class lets the click through.
 */
package com.bs.doostino.app.activity.block;

import android.view.View;

public final class BlockListAdapter$ViewHolder_ViewBinding$ImgAvatarClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final BlockListAdapter.ViewHolder holder;

    public BlockListAdapter$ViewHolder_ViewBinding$ImgAvatarClickListener(BlockListAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void doClick(View view) {
        this.holder.imgAvatar();
    }
}
