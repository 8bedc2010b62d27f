package formatter

import com.bs.doostino.app.model.AdminChartResponse
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Labels the x axis of the active users chart. x is an index into the list the
 * chart was built from, and its label is that entry's day; an x past the list gets none.
 */
class ActivityAxisFormatter(val days: List<AdminChartResponse.Result>) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String =
        days.getOrNull(value.toInt())?.day ?: ""
}
