/*
 * Filters the shared list as the search text changes. Null or blank text clears the adapter's
 * filter, and any other text sets a FilterByQueryFunction over the live Editable. The filter is
 * then applied in both cases.
 */
package app.main.listeners

import android.text.Editable
import android.text.TextWatcher
import kotlin.jvm.internal.Ref
import app.list.FilterableAdapter2

class SearchTextWatcher(private val listRef: Ref.ObjectRef<*>) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Blank includes text that is only whitespace, so "  " shows every item.
        if (s == null || s.isBlank()) {
            (listRef.element as FilterableAdapter2<String, *>).filter = null
        } else {
            (listRef.element as FilterableAdapter2<String, *>).filter = FilterByQueryFunction(s)
        }
        (listRef.element as FilterableAdapter2<String, *>).applyFilter()
    }
}
