package com.bs.doostino.app.viewholder.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards an imgImage click to imgImage; the clicked view is not passed.
 */
public final class ImgImageClickListener extends DebouncingOnClickListener {
      public final MessageViewHolder holder;

      public ImgImageClickListener(MessageViewHolder holder) {
           this.holder = holder;
      }

      @Override // DebouncingOnClickListener
      public final void doClick(View view) {
           this.holder.imgImage();
      }
}
