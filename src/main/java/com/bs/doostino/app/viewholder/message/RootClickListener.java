package com.bs.doostino.app.viewholder.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound to the root layout; forwards to layoutOnClick, like LayoutClickListener.
 */
public final class RootClickListener extends DebouncingOnClickListener {
      public final MessageViewHolder holder;

      public RootClickListener(MessageViewHolder holder) {
           this.holder = holder;
      }

      @Override // DebouncingOnClickListener
      public final void doClick(View view) {
           this.holder.layoutOnClick();
      }
}
