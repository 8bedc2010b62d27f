package com.bs.doostino.app.viewholder.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a txtDate click to OnDateClick, which opens the date popup.
 */
public final class DateClickListener extends DebouncingOnClickListener {
      public final MessageViewHolder holder;

      public DateClickListener(MessageViewHolder holder) {
           this.holder = holder;
      }

      @Override // DebouncingOnClickListener
      public final void doClick(View view) {
           this.holder.OnDateClick();
      }
}
