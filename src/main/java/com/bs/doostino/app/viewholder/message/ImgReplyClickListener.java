package com.bs.doostino.app.viewholder.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards an imgReply click to MessageViewHolder.imgReply, passing the clicked view.
 */
public final class ImgReplyClickListener extends DebouncingOnClickListener {
      public final MessageViewHolder holder;

      public ImgReplyClickListener(MessageViewHolder holder) {
           this.holder = holder;
      }

      @Override // DebouncingOnClickListener
      public final void doClick(View view) {
           this.holder.imgReply(view);
      }
}
