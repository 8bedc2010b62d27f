/*
 * Forwards a row click to a callback with the holder's adapter position, and kind chooses the pair
 * of casts. Kind 0 uses ItemHolder with GalleryViewHolder, kind 1 uses AdminItemClickListener with
 * ItemViewHolder, and any other value uses FragmentAction with VisitViewHolder.
 */
package app.profile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.action.Function1;
import app.admin.handlers.AdminItemClickListener;
import app.domaincheck.ItemHolder;
import app.action.FragmentAction;
import app.view2.ItemViewHolder;
import profile.visits.holder.VisitViewHolder;

public final class ItemClickListener implements View.OnClickListener {

	// Selects which callback and holder types this listener was created for
	public final int kind;

	public final Function1 callback;
	public final RecyclerView.ViewHolder holder;

	public ItemClickListener(Function1 action, RecyclerView.ViewHolder holder, int kind) {
		this.kind = kind;
		this.callback = action;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		// The position is read at click time, so it tracks adapter moves. A mismatched callback or
		// holder fails with ClassCastException only here.
		switch (kind) {
			case 0:
				((ItemHolder) callback).invoke(((GalleryViewHolder) holder).getBindingAdapterPosition());
				break;
			case 1:
				((AdminItemClickListener) callback).invoke(((ItemViewHolder) holder).getBindingAdapterPosition());
				break;
			default:
				((FragmentAction) callback).invoke(((VisitViewHolder) holder).getBindingAdapterPosition());
				break;
		}
	}
}
