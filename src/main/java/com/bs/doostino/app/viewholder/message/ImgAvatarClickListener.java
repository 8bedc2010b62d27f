package com.bs.doostino.app.viewholder.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards an imgAvatar click to imgAvatar, passing the clicked view along.
 */
public final class ImgAvatarClickListener extends DebouncingOnClickListener {
      public final MessageViewHolder holder;

      public ImgAvatarClickListener(MessageViewHolder holder) {
           this.holder = holder;
      }

      @Override // DebouncingOnClickListener
      public final void doClick(View view) {
           this.holder.imgAvatar(view);
      }
}
