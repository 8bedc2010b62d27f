/*
 * Switches the shared region list to provinces: resets the search field with a province hint and
 * empty text, disables the optional button and replaces the adapter's items with the names from
 * readCityNames.
 */
package app.main.listeners

import android.view.View
import android.widget.Button
import android.widget.EditText
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.main.MainActivity
import kotlin.jvm.internal.Ref
import app.list.FilterableAdapter2
import app.domaincheck.readCityNames

class LoadProvincesOnClick(
    private val root: View,
    private val button: Button?,
    private val activity: MainActivity,
    private val ref: Ref.ObjectRef<*>
) : android.view.View.OnClickListener {

    override fun onClick(view: View) {
        val hint = root.findViewById<EditText>(R.id.edtSearch)!!
        hint.hint = "جستجوی استان..."
        hint.setText("")
        if (button != null) {
            button.isEnabled = false
        }
        (ref.element as FilterableAdapter2<String, *>).clearAll()
        (ref.element as FilterableAdapter2<String, *>).setItems(readCityNames(activity))
    }
}
