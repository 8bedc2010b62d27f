/*
 * Text watcher that refilters a searchable spinner's items on each keystroke and pushes the result
 * to its adapter.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import com.tech.freak.wizardpager.ui.SearchableSpinnerView;

import java.util.ArrayList;
import java.util.Iterator;

public final class SearchFilterWatcher implements TextWatcher {
	public final SearchableSpinnerView spinner;

	public SearchFilterWatcher(SearchableSpinnerView spinnerView) {
		this.spinner = spinnerView;
	}

	@Override
	public void afterTextChanged(Editable s) {}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
		String searchString = charSequence.toString();
		int selectedIndex = SearchableSpinnerView.NO_SELECTION;
		ArrayList<String> filteredItems = new ArrayList<>();
		// An empty query restores every item. Otherwise items keep their original order and match
		// when the normalized query appears anywhere in the normalized item.
		if (searchString.isEmpty()) {
			filteredItems.addAll(this.spinner.items);
		} else {
			// Only the query is lowercased before normalizing; each item is normalized as is.
			String lowerCase = searchString.toLowerCase();
			Iterator<String> it = this.spinner.items.iterator();
			while (it.hasNext()) {
				String s = it.next();
				// Compare normalized forms of the item and the query
				String s2 = SearchableSpinnerView.normalizePersianText(s);
				String s3 = SearchableSpinnerView.normalizePersianText(lowerCase);
				if (s2.contains(s3)) {
					filteredItems.add(s);
				}
			}
		}
		// The spinner's list is refilled in place rather than replaced, so other holders of that
		// list see the new items.
		this.spinner.filteredItems.clear();
		this.spinner.filteredItems.addAll(filteredItems);
		this.spinner.adapter.updateItems(this.spinner.filteredItems);
	}
}
