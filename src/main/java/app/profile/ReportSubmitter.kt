/*
 * Sends the chosen report reason string to the server as a report on the displayed profile;
 * ReportCallback handles the reply.
 */
package app.profile

import app.network2.ApiClient

class ReportSubmitter constructor(private val host: ProfileBottomSheet) : Function2<Any?, Any?, Any> {

    override fun invoke(value: Any?, p2: Any?): Any {
        val item = value as String
        val sheet = host
        ApiClient.getApiCalls(sheet.ownerContext).userReport(sheet.profile?.id, item)
            .enqueue(ReportCallback(sheet, 0))
        return Unit
    }
}
