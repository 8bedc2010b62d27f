/*
 * After a document-removal request returns, deletes docId from the viewed profile's docs list. It
 * does this on any reply, whatever its status, and no views are redrawn. Failures are only logged.
 */
package app.profile

import app.click.ErrorLogger
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RemoveDocCallback(
    private val fragment: ProfileBottomSheet,
    private val docId: String
) : Callback<StatusResponse> {

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        val document = fragment.profile?.docs
        // position is null when the profile or its docs list is missing. If docId is not in the
        // list, indexOf gives -1 and removeAt throws IndexOutOfBoundsException.
        val position = if (fragment.profile != null && fragment.profile?.docs != null) {
            document?.indexOf(docId)
        } else null

        if (fragment.profile != null && fragment.profile?.docs != null) {
            fragment.profile?.docs?.removeAt(position!!)
        }
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }
}
