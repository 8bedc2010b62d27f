/*
 * Filters an adapter's items by a text query and hands the result back to it. performFiltering
 * builds a new list from the adapter's full items, and publishResults stores the query and that
 * list on the adapter and refreshes it. Android's Filter runs the first step on a worker thread
 * and the second on the UI thread.
 */
package app.list;

import android.widget.Filter;

import com.bs.doostino.app.model.Users;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UserFilter extends Filter {
    public final FilterableAdapter adapter;

    public UserFilter(FilterableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        FilterResults filterResults = new FilterResults();
        FilterableAdapter filterableAdapter = this.adapter;
        List list;
        if (charSequence == null || charSequence.length() == 0) {
            // An empty or null query yields a copy of every item, including items that are not
            // users.
            list = new ArrayList(filterableAdapter.items);
        } else {
            // A new list is built; the one the adapter shows is left untouched.
            list = new ArrayList();
            Iterator it = filterableAdapter.items.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                // Matching uses String.contains, so it is case-sensitive; non-user items are
                // dropped whenever a query is present.
                if ((next instanceof Users.User) && ((Users.User) next).getName().contains(charSequence)) {
                    list.add(next);
                }
            }
        }
        filterResults.values = list;
        filterResults.count = list.size();
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        FilterableAdapter filterableAdapter = this.adapter;
        filterableAdapter.filterText = charSequence;
        filterableAdapter.filteredItems = (List) filterResults.values;
        filterableAdapter.notifyDataSetChanged();
    }
}
