/*
 * Forwards a long press on a RecyclerView item to a ShopActions callback with the holder's
 * binding-adapter position read at press time.
 */
package app.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import shop.ShopActions;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ShopActions callback;
    public final RecyclerView.ViewHolder holder;

    public ItemLongClickListener(ShopActions callback, RecyclerView.ViewHolder holder) {
        this.callback = callback;
        this.holder = holder;
    }

    public final boolean onLongClick(View it) {
        callback.invoke(Integer.valueOf(holder.getBindingAdapterPosition()));
        // Returning false leaves the long press unconsumed, so the view's own long-click handling
        // still runs.
        return false;
    }
}
