/*
 * Asks BlockActivity for the next page when the list can't scroll further down, canLoadMore holds,
 * no load is running and the selected tab isn't index 2; isLoading is set before the call so later
 * scroll events wait until BlockListCallback clears it.
 */
package com.bs.doostino.app.activity.block;

import androidx.recyclerview.widget.RecyclerView;

public final class BlockListScrollListener extends RecyclerView.OnScrollListener {
    public final BlockActivity activity;

    public BlockListScrollListener(BlockActivity blockActivity) {
        this.activity = blockActivity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        BlockActivity blockActivity = this.activity;
        if (blockActivity.tabLayout.getSelectedTabPosition() != 2 && !recyclerView.canScrollVertically(1) && blockActivity.canLoadMore && !blockActivity.isLoading) {
            blockActivity.isLoading = true;
            blockActivity.page++;
            blockActivity.loadBlockedUsers();
        }
    }
}
