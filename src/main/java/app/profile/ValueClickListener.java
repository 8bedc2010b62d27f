/*
 * Reports a clicked row's adapter position to a MenuItemClickHandler.
 */
package app.profile;

import android.view.View;

import app.domaincheck.MenuItemClickHandler;

public final class ValueClickListener implements View.OnClickListener {

	public final MenuItemClickHandler callback;

	public final ItemViewHolder holder;

	public ValueClickListener(MenuItemClickHandler handler, ItemViewHolder holder) {
		this.callback = handler;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		// Read at click time and boxed for the callback; it is NO_POSITION when the holder is no
		// longer bound.
		Integer itemPos = holder.getBindingAdapterPosition();
		callback.invoke(itemPos);
	}
}
