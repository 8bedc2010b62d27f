package app.admin.userreport

/**
 * Long press on "restrict" of a report row: the admin picks the number of days, then the reported
 * user is restricted for both name and photo. Receives the row's position.
 */
class ReportActionHandler(private val fragment: AdminUserReportFragment) : (Any?) -> Unit {
    override fun invoke(position: Any?) {
        fragment.showBlockDaysDialog(RestrictUserNameAndPhotoHandler(fragment, position as Int))
    }
}
