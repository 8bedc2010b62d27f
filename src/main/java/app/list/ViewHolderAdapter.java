/*
 * A FilterableAdapter whose rows are bound by BaseViewHolder subclasses that newViewHolder
 * supplies. Its count always uses the full item list, not the filtered one.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.profile.BaseViewHolder;
import app.profile.EmptyViewHolder;

import butterknife.ButterKnife;

public abstract class ViewHolderAdapter<V> extends FilterableAdapter {
    public abstract BaseViewHolder newViewHolder();

    @Override
    public final int getItemCount() {
        // A null list counts as empty rather than throwing.
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows have no item to bind.
        if (!(holder instanceof EmptyViewHolder)) {
            ((BaseViewHolder) holder).bind(this.items.get(position));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // View type -1 is the empty placeholder row.
        if (viewType == -1) {
            // The placeholder view is inflated from a fixed layout resource, and ButterKnife then
            // binds its views.
            viewHolder = new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131558754, parent, false));
            ButterKnife.bind(viewHolder, viewHolder.itemView);
        } else {
            parent.getContext();
            viewHolder = newViewHolder();
        }
        return viewHolder;
    }
}
