/*
 * Forwards each avatar click that DebouncingOnClickListener lets through to
 * UserViewHolder.imgAvatar on the holder given at construction, and that holder stays fixed for
 * the listener's life.
 */
package com.bs.doostino.app.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SearchListAdapter$UserViewHolder_ViewBinding$b extends DebouncingOnClickListener {
    public final SearchListAdapter.UserViewHolder target;

    public SearchListAdapter$UserViewHolder_ViewBinding$b(SearchListAdapter.UserViewHolder userViewHolder) {
        this.target = userViewHolder;
    }

    @Override
    public final void doClick(View view) {
        this.target.imgAvatar(view);
    }
}
