/*
 * Routes a debounced click on a spam row's avatar image to that row holder's imgAvatar method,
 * which decides whether to open a profile.
 */
package com.bs.doostino.app.activity.spam;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ImgAvatarClickListener extends DebouncingOnClickListener {
  public final SpamListAdapter.ViewHolder holder;

  public ImgAvatarClickListener(SpamListAdapter.ViewHolder viewHolder) {
    this.holder = viewHolder;
  }

  @Override
  public final void doClick(View view) {
    this.holder.imgAvatar();
  }
}
