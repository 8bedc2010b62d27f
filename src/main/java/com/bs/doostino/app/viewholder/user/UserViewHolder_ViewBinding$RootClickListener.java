package com.bs.doostino.app.viewholder.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Carries the holder so a root click can be routed to it.
 */
public final class UserViewHolder_ViewBinding$RootClickListener extends DebouncingOnClickListener {
    public final UserViewHolder holder;

    public UserViewHolder_ViewBinding$RootClickListener(UserViewHolder userViewHolder) {
        this.holder = userViewHolder;
    }

    /**
     * Passes the same view on to onRootClick.
     */
    @Override
    public final void doClick(View view) {
        this.holder.onRootClick(view);
    }
}
