/*
 * Loads the next page when the results list is scrolled to its end. It appends a loading
 * placeholder, sets a static flag that blocks further triggers, advances the page and starts a
 * search.
 */
package app.searchlist;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.activity.search.SearchListActivity;
import com.bs.doostino.app.adapter.SearchListAdapter;

import app.list.FilterableAdapter;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final SearchListActivity activity;

    public LoadMoreScrollListener(SearchListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int n, final int n2) {
        // canScrollVertically(1) is false only when the list is at its bottom; hasBanner is
        // static, so it is shared by every adapter.
        if (!recyclerView.canScrollVertically(1) && !FilterableAdapter.hasBanner) {
            final SearchListActivity activity = this.activity;
            // For an "online" search, more results also need a non-null cursor; any other type
            // loads whenever hasMoreResults is true.
            if (activity.hasMoreResults && ((activity.searchType.equals("online") && activity.cursor != null) || !activity.searchType.equals("online"))) {
                final SearchListAdapter adapter = activity.adapter;
                adapter.items.add(-2);
                // The placeholder was just added at the end, so with 20 items it lands at index 20
                // and size-1 is 20.
                adapter.notifyItemRangeInserted(adapter.items.size() - 1, 1);
                adapter.recyclerView.scrollToPosition(adapter.items.size() - 1);
                FilterableAdapter.hasBanner = true;
                // The page number is advanced before performSearch runs.
                activity.page++;
                activity.performSearch();
            }
        }
    }
}
