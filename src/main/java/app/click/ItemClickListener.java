package app.click;

import android.view.View;

import app.admin.handlers.AdminPaymentActionHandler;

public final class ItemClickListener implements View.OnClickListener {
    public final AdminPaymentActionHandler callback;
    public final ItemHolder holder;

    public ItemClickListener(AdminPaymentActionHandler callback, ItemHolder holder) {
        this.callback = callback;
        this.holder = holder;
    }

    public final void onClick(View it) {
        int unused = ItemHolder.u;
        // Reads g() at click time, not when the listener was created.
        callback.invoke(Integer.valueOf(holder.g()));
    }
}
