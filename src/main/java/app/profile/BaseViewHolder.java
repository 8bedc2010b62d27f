/*
 * Base RecyclerView holder whose subclasses fill their item view from an arbitrary item in bind.
 */
package app.profile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<V> extends RecyclerView.ViewHolder implements Cloneable {

	public BaseViewHolder(View view) {
		super(view);
	}

	public abstract void bind(Object item);
}
