/*
 * Filters the spinner's allItems on each text change, keeping their order. It pushes the result
 * into the spinner's filteredItems and then into the adapter's items.
 */
package com.bs.doostino.app.widgets;

import com.bs.doostino.app.AppUiUtils;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

public final class SearchTextWatcher implements TextWatcher {

    public final SearchableSpinnerView searchView;

    public SearchTextWatcher(SearchableSpinnerView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        ArrayList<String> filteredItems = new ArrayList<>();

        // An empty query keeps every item.
        if (text.isEmpty()) {

            filteredItems.addAll(searchView.allItems);
        } else {

            for (String item : searchView.allItems) {
                // Matches by substring after Persian-character normalisation and lowercasing on
                // both sides; for example, the query "AB" matches both "cab" and "Abc".
                if (AppUiUtils.normalizePersianChars(item).toLowerCase().contains(AppUiUtils.normalizePersianChars(text.toLowerCase()))) {
                    filteredItems.add(item);
                }
            }
        }

        // filteredItems is refilled in place rather than replaced, so anything holding this list
        // sees the new contents.
        searchView.filteredItems.clear();
        searchView.filteredItems.addAll(filteredItems);
        // updateItems appends, so the rows shown so far go first.
        searchView.adapter.items.clear();
        searchView.adapter.updateItems(searchView.filteredItems);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
