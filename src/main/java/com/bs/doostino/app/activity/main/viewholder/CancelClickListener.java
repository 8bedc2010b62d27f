/*
 * A debounced click listener that forwards each accepted click to
 * SpecialDialogViewHolder.btnCancel on the holder given at construction, ignoring which view was
 * clicked.
 */
package com.bs.doostino.app.activity.main.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CancelClickListener extends DebouncingOnClickListener {

    @Override public void doClick(final View view) {
        this.holder.btnCancel();
    }

    public CancelClickListener(final SpecialDialogViewHolder holder) {
        this.holder = holder;
    }

    public final SpecialDialogViewHolder holder;

}
