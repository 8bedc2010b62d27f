/*
 * Handles the response to one page request for blocked users. On success it appends the page to
 * BlockActivity.items and drops entries that have no user. On the first load it builds the list
 * UI; on later loads it refreshes the existing adapter. Every response clears isLoading, which
 * BlockListScrollListener sets before it asks for the next page.
 */
package com.bs.doostino.app.activity.block;

import app.ui.listener.ErrorReporter;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bs.doostino.app.model.BlockUser;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import blockactions.BlockActionListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BlockListCallback implements Callback<List<BlockUser>> {
    public final BlockActivity activity;

    public BlockListCallback(BlockActivity blockActivity) {
        this.activity = blockActivity;
    }

    /**
     * Failures are passed to the error reporter and loading is cleared. The list and adapter are
     * left as they were.
     */
    @Override
    public final void onFailure(Call<List<BlockUser>> call, Throwable th) {
        ErrorReporter.getInstance().report(th);
        this.activity.isLoading = false;
    }

    @Override
    public final void onResponse(Call<List<BlockUser>> call, Response<List<BlockUser>> response) {
        BlockActivity blockActivity = this.activity;
        ArrayList items = blockActivity.items;
        DotProgressBar dotProgressBar = blockActivity.progressBar;
        int i = 8;
        // The progress bar is hidden (8 is View.GONE) for every response, successful or not.
        dotProgressBar.setVisibility(8);
        if (response.isSuccessful() && response.body() != null) {
            items.addAll(response.body());
            // Drop entries without a user and mark the rest as blocked
            Iterator it = items.iterator();
            // The loop walks the whole list, not only the new page, so entries from earlier pages
            // are checked again.
            while (it.hasNext()) {
                BlockUser blockUser = (BlockUser) it.next();
                if (blockUser.getUser() != null) {
                    blockUser.getUser().setBlocked(Boolean.TRUE);
                } else {
                    it.remove();
                }
            }
            // Paging stops at the first empty page: a page of 0 entries sets canLoadMore false and
            // the scroll listener stops. A page whose entries were all dropped still counts as
            // non-empty.
            blockActivity.canLoadMore = !response.body().isEmpty();
            BlockListAdapter blockListAdapter = blockActivity.blockListAdapter;
            // The first successful response creates the adapter with a vertical
            // LinearLayoutManager (1 is VERTICAL), a divider and the scroll listener. The adapter
            // holds items by reference, so later addAll calls reach it.
            if (blockListAdapter == null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(blockActivity, 1, false);
                blockActivity.recyclerView.setLayoutManager(linearLayoutManager);
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(blockActivity.recyclerView.getContext(), linearLayoutManager.getOrientation());
                blockActivity.recyclerView.addItemDecoration(dividerItemDecoration);
                BlockListAdapter blockListAdapter2 = new BlockListAdapter();
                blockListAdapter2.blockUsers = items;
                blockActivity.getLayoutInflater();
                blockActivity.blockListAdapter = blockListAdapter2;
                blockActivity.recyclerView.setAdapter(blockListAdapter2);
                blockActivity.recyclerView.addOnScrollListener(new BlockListScrollListener(blockActivity));
                blockActivity.blockListAdapter.listener = new BlockActionListener(blockActivity);
            } else {
                blockActivity.recyclerView.setAdapter(blockListAdapter);
                blockActivity.blockListAdapter.notifyDataSetChanged();
            }
            // The empty view is shown only when no entries remain after filtering.
            blockActivity.empty.setVisibility(items.size() == 0 ? 0 : i);
        }
        // Cleared even after an unsuccessful response, so a later scroll can try again.
        blockActivity.isLoading = false;
    }
}
