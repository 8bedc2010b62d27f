package com.bs.doostino.app.viewholder.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Used for txtMessage clicks; forwards to layoutOnClick, as RootClickListener does.
 */
public final class LayoutClickListener extends DebouncingOnClickListener {
      public final MessageViewHolder holder;

      public LayoutClickListener(MessageViewHolder holder) {
           this.holder = holder;
      }

      @Override // DebouncingOnClickListener
      public final void doClick(View view) {
           this.holder.layoutOnClick();
      }
}
