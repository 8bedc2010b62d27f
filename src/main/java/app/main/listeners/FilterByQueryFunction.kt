/*
 * Predicate that keeps strings containing the current query, case-sensitively; the Editable is
 * read again on each call, so it always uses the latest text.
 */
package app.main.listeners

import android.text.Editable

class FilterByQueryFunction(private val text: Editable) : (String) -> Boolean {

    override fun invoke(item: String): Boolean {
        return item.contains(text.toString())
    }
}
