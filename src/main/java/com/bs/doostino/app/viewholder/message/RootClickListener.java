/*
 * Click listener holding one MessageViewHolder; its a(View) hook calls layoutOnClick for the row's
 * root layout, the same handler LayoutClickListener calls.
 */
package com.bs.doostino.app.viewholder.message;

import android.view.View;

import j2.b_2;

public final class RootClickListener extends b_2 {
      public final MessageViewHolder holder;

      public RootClickListener(MessageViewHolder holder) {
           this.holder = holder;
      }

      @Override // j2.b_2
      public final void a(View view) {
           this.holder.layoutOnClick();
      }
}
