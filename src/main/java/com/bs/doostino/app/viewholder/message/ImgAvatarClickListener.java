/*
 * Click listener holding one MessageViewHolder; its a(View) hook passes the clicked view straight
 * on to the holder's imgAvatar handler.
 */
package com.bs.doostino.app.viewholder.message;

import android.view.View;

import j2.b_2;

public final class ImgAvatarClickListener extends b_2 {
      public final MessageViewHolder holder;

      public ImgAvatarClickListener(MessageViewHolder holder) {
           this.holder = holder;
      }

      @Override // j2.b_2
      public final void a(View view) {
           this.holder.imgAvatar(view);
      }
}
