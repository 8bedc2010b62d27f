package com.bs.doostino.app.adapter;

import android.view.View;

/**
 * Set as imgAvatar's long-click listener; forwards to the holder's imgAvatarLongClick method and consumes the long
 * click, as ButterKnife does for a void handler.
 */
public final class SearchListAdapter$UserViewHolder_ViewBinding$c implements View.OnLongClickListener {
    public final SearchListAdapter.UserViewHolder target;

    public SearchListAdapter$UserViewHolder_ViewBinding$c(SearchListAdapter.UserViewHolder userViewHolder) {
        this.target = userViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.target.imgAvatarLongClick(view);
        return true;
    }
}
