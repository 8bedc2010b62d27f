/*
 * Holder whose bind does nothing, leaving its view exactly as inflated.
 */
package app.profile;

import android.view.View;

public final class EmptyViewHolder extends BaseViewHolder {

	public EmptyViewHolder(View view) {
		super(view);
	}

	@Override
	public final void bind(Object empty) {
	}
}
