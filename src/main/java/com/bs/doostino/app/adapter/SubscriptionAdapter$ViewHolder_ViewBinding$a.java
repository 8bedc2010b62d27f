/*
 * Forwards each click on the subscription row that DebouncingOnClickListener lets through to
 * ViewHolder.row, so a tap on the row selects its package.
 */
package com.bs.doostino.app.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SubscriptionAdapter$ViewHolder_ViewBinding$a extends DebouncingOnClickListener
{
    public final SubscriptionAdapter.ViewHolder target;
    
    public SubscriptionAdapter$ViewHolder_ViewBinding$a(final SubscriptionAdapter.ViewHolder target) {
        this.target = target;
    }
    
    @Override
    public final void doClick(final View view) {
        this.target.row(view);
    }
}
