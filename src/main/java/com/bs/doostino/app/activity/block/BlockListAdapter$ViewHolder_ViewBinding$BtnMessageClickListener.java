/*
 * Forwards a click on a block-list row's message button to ViewHolder.btnMessage of the holder
 * given at construction; butterknife's debouncing base class decides when doClick runs.
 */
package com.bs.doostino.app.activity.block;

import android.view.View;

public final class BlockListAdapter$ViewHolder_ViewBinding$BtnMessageClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final BlockListAdapter.ViewHolder holder;

    public BlockListAdapter$ViewHolder_ViewBinding$BtnMessageClickListener(BlockListAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void doClick(View view) {
        this.holder.btnMessage();
    }
}
