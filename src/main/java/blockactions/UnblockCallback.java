/*
 * Removes a blocked-users row once the server confirms the unblock. The row's object is captured
 * when the request starts and is found again on response, so the same user's row is removed even
 * if earlier rows were removed meanwhile.
 */
package blockactions;

import android.view.View;

import com.bs.doostino.app.R;
import com.bs.doostino.app.activity.block.BlockActivity;
import com.bs.doostino.app.activity.block.BlockListAdapter;
import com.bs.doostino.app.model.StatusResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * After a successful unblock, drops the row at index from the blocked-users list and shows the
 * empty view when no rows remain.
 */
public final class UnblockCallback implements Callback<StatusResponse> {
    public final BlockActivity activity;
    public final int index;
    private final Object item;

    public UnblockCallback(BlockActivity activity, int index) {
        this.activity = activity;
        this.index = index;
        BlockListAdapter adapter = activity.blockListAdapter;
        // Null when the adapter, its list or the index is missing or out of range; onResponse then
        // removes nothing.
        this.item = adapter != null && adapter.blockUsers != null && index >= 0 && index < adapter.blockUsers.size()
                ? adapter.blockUsers.get(index) : null;
    }

    @Override
    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        BlockListAdapter adapter = activity.blockListAdapter;
        if (!response.isSuccessful() || adapter == null || adapter.blockUsers == null) return;
        // indexOf matches by equals: an item captured at index 3 is found at 2 after row 1 is
        // removed.
        int pos = item == null ? -1 : adapter.blockUsers.indexOf(item);
        if (pos < 0) return;
        adapter.blockUsers.remove(pos);
        adapter.notifyItemRemoved(pos);
        activity.findViewById(R.id.empty).setVisibility(adapter.blockUsers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(Call<StatusResponse> call, Throwable t) {
    }
}
