package app.profile

import Ca.p_2
import app.network2.ApiClient

class ReportSubmitter constructor(private val host: ProfileBottomSheet) : p_2 {

    /**
     * The first argument must be the chosen report string. It is sent together with the shown
     * profile's id.
     */
    override fun g(value: Any?, p2: Any?): Any {
        val item = value as String
        val sheet = host
        ApiClient.getApiCalls(sheet.ownerContext).userReport(sheet.profile?.id, item)
            .enqueue(ReportCallback(sheet, 0))
        return Unit
    }
}
