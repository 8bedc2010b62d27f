package app.admin.userreport

/**
 * A tap on a report row (kind 0). The row's own buttons act on the report; a tap on the row itself
 * is taken and does nothing, so it does not fall through to the list.
 */
class ReportClickAction(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(position: Any?) {
    }
}
