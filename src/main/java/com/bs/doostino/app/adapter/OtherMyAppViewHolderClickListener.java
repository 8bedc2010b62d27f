package com.bs.doostino.app.adapter;

import android.view.View;

import j2.b_2;

// Forwards install button clicks to the view holder.
public final class OtherMyAppViewHolderClickListener extends b_2 {
    public final OtherMyAppListAdapter.ViewHolder target;

    public OtherMyAppViewHolderClickListener(OtherMyAppListAdapter.ViewHolder targetClass) {
        this.target = targetClass;
    }

    @Override
    public final void a(View view) {
        // Passes the clicked view through, unlike the chat row listeners, which ignore it.
        target.btnInstall(view);
    }
}
