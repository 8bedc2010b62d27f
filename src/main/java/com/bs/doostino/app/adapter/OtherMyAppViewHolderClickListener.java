/*
 * Turns a debounced click on an app row's install button into a call to that holder's
 * btnInstall(view), passing the clicked view through.
 */
package com.bs.doostino.app.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Forwards install button clicks to the view holder.
public final class OtherMyAppViewHolderClickListener extends DebouncingOnClickListener {
    public final OtherMyAppListAdapter.ViewHolder target;

    public OtherMyAppViewHolderClickListener(OtherMyAppListAdapter.ViewHolder targetClass) {
        this.target = targetClass;
    }

    @Override
    public final void doClick(View view) {
        target.btnInstall(view);
    }
}
