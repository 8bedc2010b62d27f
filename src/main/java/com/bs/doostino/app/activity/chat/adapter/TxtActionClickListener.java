package com.bs.doostino.app.activity.chat.adapter;

import android.view.View;

import j2.b_2;

/**
 * Forwards clicks on the reaction text to the holder's txtAction method.
 */
public final class TxtActionClickListener extends b_2 {
	public final ReactionAdapter.ViewHolder holder;

	public TxtActionClickListener(ReactionAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void a(View p0) {
    this.holder.txtAction(p0);
  }
}
