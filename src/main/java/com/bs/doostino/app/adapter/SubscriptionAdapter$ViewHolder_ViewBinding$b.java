/*
 * Forwards debounced clicks on the radio button to ViewHolder.row, the same handler as the row
 * itself, so tapping the button also selects that package.
 */
package com.bs.doostino.app.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SubscriptionAdapter$ViewHolder_ViewBinding$b extends DebouncingOnClickListener
{
    public final SubscriptionAdapter.ViewHolder target;
    
    public SubscriptionAdapter$ViewHolder_ViewBinding$b(final SubscriptionAdapter.ViewHolder target) {
        this.target = target;
    }
    
    @Override
    public final void doClick(final View view) {
        this.target.row(view);
    }
}
