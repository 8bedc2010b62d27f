/*
 * Click listener holding one MessageViewHolder; its a(View) hook ignores the clicked view and
 * calls layoutOnClick, and it is attached to txtMessage.
 */
package com.bs.doostino.app.viewholder.message;

import android.view.View;

import j2.b_2;

public final class LayoutClickListener extends b_2 {
      public final MessageViewHolder holder;

      public LayoutClickListener(MessageViewHolder holder) {
           this.holder = holder;
      }

      @Override // j2.b_2
      public final void a(View view) {
           this.holder.layoutOnClick();
      }
}
