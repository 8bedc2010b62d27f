/*
 * Closes the region dialog and opens SearchListActivity for a region search. When the radio button
 * is checked, the selected entry is treated as "province city" and its city part is sent as
 * YourCity with an empty YourProvince. Otherwise the whole selected entry is sent as YourProvince
 * with an empty YourCity.
 */
package app.main.listeners

import android.content.Intent
import android.view.View
import android.widget.RadioButton
import com.afollestad.materialdialogs.MaterialDialog
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.search.SearchListActivity
import kotlin.jvm.internal.Ref
import app.list.FilterableAdapter2

class OpenRegionSearchOnClick(
    private val dialog: MaterialDialog,
    private val button: RadioButton?,
    private val ref: Ref.ObjectRef<*>,
    private val activity: MainActivity
) : android.view.View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
        // A null selection gives a null label in both branches. A checked selection such as "A B"
        // yields "B".
        val label = if (button != null && button.isChecked) {
            ((ref.element as FilterableAdapter2<*, *>).selected as String?)
                ?.split(" ")
                ?.toTypedArray()
                ?.get(1)
        } else {
            (ref.element as FilterableAdapter2<*, *>).selected as String?
        }

        val intent = Intent(activity, SearchListActivity::class.java).apply {
            addRegionExtras(this, label)
        }
        activity.startActivity(intent)
    }

    private fun addRegionExtras(intent: Intent, label: String?) {
        intent.putExtra("SearchType", "region")
        // The checked state is read again here rather than passed in, so both extras follow the
        // same test used for the label.
        intent.putExtra("YourCity", if (button != null && button.isChecked) label else "")
        intent.putExtra("YourProvince", if (button != null && button.isChecked) "" else label)
    }
}
