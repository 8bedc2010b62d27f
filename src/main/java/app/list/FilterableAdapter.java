/*
 * A RecyclerView adapter base that keeps a full item list and, once UserFilter has published
 * results, a filtered list plus the query that produced it. The item count switches to the
 * filtered list only while that query is non-empty. A static flag shared by all instances records
 * whether a banner row is present, so removeBanner acts once until the flag is set again.
 */
package app.list;

import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.model.Banner;

import java.util.ArrayList;
import java.util.List;

public abstract class FilterableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Static, so one adapter clearing it also clears it for every other instance.
     */
    public static boolean hasBanner;

    public CharSequence filterText;
    public ArrayList items;
    public List<Object> filteredItems;

    public RecyclerView recyclerView;

    @Override
    public int getItemCount() {
        // filterText and filteredItems are written together by UserFilter.publishResults.
        CharSequence charSequence = this.filterText;
        if (charSequence == null || charSequence.length() == 0) {
            return this.items.size();
        }
        return this.filteredItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type.
        return position;
    }

    @Override
    public final Filter getFilter() {
        return new UserFilter(this);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final void clearItems() {
        int itemCount = this.items.size();
        this.items.clear();
        notifyItemRangeRemoved(0, itemCount);
    }

    /**
     * Removes the last item, or the one just before it when the list ends with a banner.
     */
    public final void removeBanner() {
        if (hasBanner) {
            try {
                int itemCount = this.items.size();
                ArrayList arrayList = this.items;
                // Example: with 5 items and a Banner last, index 3 is removed; with a non-banner
                // last, index 4. An empty list throws here, which is caught, and the flag is still
                // cleared.
                int bannerPosition = itemCount - (arrayList.get(arrayList.size() - 1) instanceof Banner ? 2 : 1);
                this.items.remove(bannerPosition);
                notifyItemRemoved(bannerPosition);
            } catch (Exception unused) {
            }
            hasBanner = false;
        }
    }
}
