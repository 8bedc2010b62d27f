/*
 * Click listener holding one MessageViewHolder; its a(View) hook ignores the clicked view and
 * calls the holder's OnDateClick, which opens the date popup.
 */
package com.bs.doostino.app.viewholder.message;

import android.view.View;

import j2.b_2;

public final class DateClickListener extends b_2 {
      public final MessageViewHolder holder;

      public DateClickListener(MessageViewHolder holder) {
           this.holder = holder;
      }

      @Override // j2.b_2
      public final void a(View view) {
           this.holder.OnDateClick();
      }
}
