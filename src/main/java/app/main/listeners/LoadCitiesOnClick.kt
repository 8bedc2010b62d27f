/*
 * Switches the shared region list to cities. It resets the search field with a city hint, disables
 * the optional button and clears the adapter held in ref. Then, for each province name from
 * readCityNames, it scans the asset ostan_city.txt and appends that province's cities. Each entry
 * is the province, a space and the city, which is the form other handlers split on a space.
 */
package app.main.listeners

import android.view.View
import android.widget.Button
import android.widget.EditText
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.main.MainActivity
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlin.jvm.internal.Ref
import app.list.FilterableAdapter2
import app.domaincheck.readCityNames

class LoadCitiesOnClick(
    private val root: View,
    private val button: Button?,
    private val activity: MainActivity,
    private val ref: Ref.ObjectRef<*>
) : android.view.View.OnClickListener {

    override fun onClick(view: View) {
        val hint = root.findViewById<EditText>(R.id.edtSearch)!!
        hint.hint = "جستجوی شهر..."
        hint.setText("")
        if (button != null) {
            button.isEnabled = false
        }
        val names = readCityNames(activity)
        (ref.element as FilterableAdapter2<String, *>).clearAll()
        for (province in names) {
            val adapter = ref.element as FilterableAdapter2<String, *>
            val extra = "$province "
            val cities = ArrayList<String>()
            var reader: BufferedReader? = null
            try {
                // The asset is opened again and read in full once per province, so the work grows
                // with provinces times lines.
                reader = BufferedReader(InputStreamReader(activity.resources.assets.open("ostan_city.txt")))
                while (true) {
                    val line = reader.readLine() ?: break
                    // Lines are "province<TAB>city"; keep the city of this province.
                    if (line.startsWith(province)) {
                        val parts = Regex("\t").split(line, 0).dropLastWhile { it.isEmpty() }
                        // Takes the second tab-separated field. For province A, the line "A<TAB>B"
                        // adds "A B".
                        cities.add(extra + parts.toTypedArray()[1])
                    }
                }
            } catch (e: IOException) {
                // Keep the cities read before the failure.
            } finally {
                // Closing runs even after a read error, and a failure to close is ignored so the
                // next province is still loaded.
                try {
                    reader?.close()
                } catch (e: IOException) {
                }
            }
            // Appended even when reading stopped partway, so the list keeps whatever cities were
            // read.
            adapter.appendItems(cities)
        }
    }
}
