/*
 * Forwards a click on a RecyclerView item to a Kotlin one-argument callback, passing the holder's
 * binding-adapter position as a boxed Integer read at click time.
 */
package app.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

public final class ItemClickListener implements View.OnClickListener {
    public final Function1 callback;
    public final RecyclerView.ViewHolder holder;

    public ItemClickListener(Function1 callback, RecyclerView.ViewHolder holder) {
        this.callback = callback;
        this.holder = holder;
    }

    public final void onClick(View it) {
        callback.invoke(Integer.valueOf(holder.getBindingAdapterPosition()));
    }
}
