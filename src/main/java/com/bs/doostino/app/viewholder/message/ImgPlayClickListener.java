package com.bs.doostino.app.viewholder.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards imgPlay clicks to imgPlay; the item comes from adapter position.
 */
public final class ImgPlayClickListener extends DebouncingOnClickListener {
      public final MessageViewHolder holder;

      public ImgPlayClickListener(MessageViewHolder holder) {
           this.holder = holder;
      }

      @Override // DebouncingOnClickListener
      public final void doClick(View view) {
           this.holder.imgPlay();
      }
}
