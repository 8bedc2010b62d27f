/*
 * Handles a tap on a region row. It makes the tapped visible item the adapter's selection and
 * refreshes the old and new rows. It then updates and enables the divider button's label, and
 * hides the keyboard for the search field.
 */
package app.main.listeners

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import com.bs.doostino.app.activity.main.MainActivity
import kotlin.jvm.internal.Ref
import app.list.FilterableAdapter2

class UpdateSelectionFunction(
    private val ref: Ref.ObjectRef<*>,
    private val button: RadioButton?,
    private val text: String,
    private val divider: Button?,
    private val activity: MainActivity,
    private val field: EditText
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        val adapter = ref.element as FilterableAdapter2<String, *>?
        if (adapter != null && index >= 0 && index < adapter.visibleItems.size) {
            val newItem = adapter.visibleItems[index]
            if (adapter.selected != newItem) {
                val previous = adapter.selected
                adapter.selected = newItem
                // The previous item is searched only among visible items, so a row that is
                // filtered out is not refreshed.
                val previousIndex = if (previous != null) adapter.visibleItems.indexOf(previous) else -1
                if (previousIndex != -1) {
                    adapter.notifyItemChanged(previousIndex)
                }
                adapter.notifyItemChanged(index)
            }
        }
        // The label uses the item this function was built with, not the visible item at the index.
        var resolved: String? = text
        if (button != null && button.isSelected) {
            // When the radio button is selected, the item is "province city" and only the city
            // part is shown, so "A B" shows "B".
            resolved = text.split(" ").toTypedArray()[1]
        }
        if (divider != null) {
            divider.text = "نمایش کاربران $resolved"
        }
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(field.windowToken, 0)
        if (divider != null) {
            divider.isEnabled = true
        }
    }
}
