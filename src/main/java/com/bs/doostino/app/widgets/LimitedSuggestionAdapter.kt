/*
 * Backs a suggestion list that never shows more than five strings. The filter keeps
 * case-insensitive substring matches from the full list in source order, trims them to five and
 * publishes them as visibleItems, which getCount and getItem read.
 */
package com.bs.doostino.app.widgets

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import com.bs.doostino.app.R

class LimitedSuggestionAdapter(
    context: Context?,
    private val allItems: List<String>,
) : ArrayAdapter<String>(context!!, R.layout.customspinner, allItems) {

    private val maxResults = 5
    /**
     * Capped from the start, so the list shows at most five rows before any filtering; an empty
     * source gives zero rows.
     */
    private var visibleItems = allItems.take(maxResults)

    override fun getCount(): Int {
        return visibleItems.size
    }

    override fun getItem(position: Int): String? {
        return if (position < visibleItems.size) visibleItems[position] else null
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filteredList =
                    if (constraint.isNullOrEmpty()) allItems.take(maxResults)
                    else allItems.filter {
                        it.lowercase().contains(
                            constraint.toString().lowercase(),
                        )
                    }.take(maxResults)

                return FilterResults().apply {
                    values = filteredList
                    count = filteredList.size
                }
            }

            override fun publishResults(
                constraint: CharSequence?,
                results: FilterResults?,
            ) {
                // A missing or non-list result empties the list instead of keeping stale rows.
                visibleItems = results?.values as? List<String> ?: emptyList()
                notifyDataSetChanged()
            }
        }
    }
}
