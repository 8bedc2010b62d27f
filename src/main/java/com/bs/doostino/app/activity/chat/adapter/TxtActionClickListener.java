/*
 * Forwards clicks on a reaction row's text to that holder's txtAction method. The base class drops
 * rapid repeat clicks.
 */
package com.bs.doostino.app.activity.chat.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TxtActionClickListener extends DebouncingOnClickListener {
	public final ReactionAdapter.ViewHolder holder;

	public TxtActionClickListener(ReactionAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void doClick(View p0) {
    this.holder.txtAction(p0);
  }
}
