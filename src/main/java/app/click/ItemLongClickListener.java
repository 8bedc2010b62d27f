package app.click;

import android.view.View;

import shop.ShopActions;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ShopActions callback;
    public final ItemHolder holder;

    public ItemLongClickListener(ShopActions callback, ItemHolder holder) {
        this.callback = callback;
        this.holder = holder;
    }

    public final boolean onLongClick(View it) {
        int unused = ItemHolder.u;
        callback.invoke(Integer.valueOf(holder.g()));
        // Returning false leaves the long press unconsumed, so normal click handling may still
        // follow.
        return false;
    }
}
