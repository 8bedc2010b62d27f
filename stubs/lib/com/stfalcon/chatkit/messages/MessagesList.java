// Stand-in for ChatKit's MessagesList (com.github.stfalcon:chatkit), which no registry serves: a
// RecyclerView that shows a MessagesListAdapter bottom up, the newest message at the bottom, and
// asks the adapter for older messages when the oldest listed ones come into sight.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.models.IMessage;

public class MessagesList extends RecyclerView {

    public MessagesList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Older messages are asked for when fewer than this many are left beyond the oldest shown. */
    private static final int VISIBLE_THRESHOLD = 5;

    public <MESSAGE extends IMessage> void setAdapter(MessagesListAdapter<MESSAGE> adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        setLayoutManager(layoutManager);
        super.setAdapter(adapter);
        addOnScrollListener(new OnScrollListener() {
            private int page;
            private int previousTotal;
            private boolean loading;

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                int total = layoutManager.getItemCount();
                if (total < previousTotal) {
                    // the list was cleared: paging starts again
                    page = 0;
                    loading = false;
                } else if (loading && total > previousTotal) {
                    loading = false;
                }
                previousTotal = total;
                if (!loading && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD > total) {
                    page++;
                    loading = true;
                    adapter.onLoadMore(page);
                }
            }
        });
    }
}
