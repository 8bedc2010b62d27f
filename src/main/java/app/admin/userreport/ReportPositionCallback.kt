package app.admin.userreport

/** The swiped report row's removal, as ClickHandler names it: RemoveReportItemAction does it. */
typealias ReportPositionCallback = RemoveReportItemAction
