/*
 * Click callback created by UserViewHolder_ViewBinding for the row root; its override a passes the
 * clicked view straight to the holder's onRootClick.
 */
package com.bs.doostino.app.viewholder.user;

import android.view.View;

import j2.b_2;

public final class UserViewHolder_ViewBinding$RootClickListener extends b_2 {
    public final UserViewHolder holder;

    public UserViewHolder_ViewBinding$RootClickListener(UserViewHolder userViewHolder) {
        this.holder = userViewHolder;
    }

    @Override
    public final void a(View view) {
        this.holder.onRootClick(view);
    }
}
