/*
 * A debounced click listener that passes each accepted click, with the clicked view, to
 * SpecialDialogViewHolder.btnExit on the holder given at construction.
 */
package com.bs.doostino.app.activity.main.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ExitClickListener extends DebouncingOnClickListener {

    @Override public void doClick(final View view) {
        this.holder.btnExit(view);
    }

    public ExitClickListener(final SpecialDialogViewHolder holder) {
        this.holder = holder;
    }

    public final SpecialDialogViewHolder holder;

}
