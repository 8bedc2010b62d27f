/*
 * Reacts to Retrofit status replies according to `kind`: kind 0 tells a chat list fragment its
 * request succeeded, kind 2 empties an admin report screen, and any other value marks a chat
 * history entry as seen. Failures go to the call logger for kinds 0 and 2 and to reportError
 * otherwise. Each branch casts `target` directly, so it must be the type its kind expects.
 */
package app.chat.ui

import app.admin.actions.reportError
import app.admin.userreport.AdminReportFragment
import app.domaincheck.CameraResultHelper
import app.domaincheck.hide
import app.domaincheck.show
import app.click.ErrorLogger.Companion.logFailure as logCallFailure
import com.bs.doostino.app.model.ChatHistory
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// One class serving several roles; `kind` picks the Retrofit behaviour and `target` holds the object each role works on.
class DispatchCallback(@JvmField val target: Any?, @JvmField val kind: Int) :
    Callback<StatusResponse> {

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        when (kind) {
            0 -> logCallFailure(call, "call", t, "t", t)
            2 -> logCallFailure(call, "call", t, "t", t)
            else -> reportError(t, t)
        }
    }

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        when (kind) {
            0 -> {
                if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response")) {
                    (target as ChatListFragment).onRequestSucceeded()
                }
            }
            2 -> {
                val adminReportFragment = target as AdminReportFragment
                // Kind 2 resets the screen only when the success check passes and a body is
                // present, so a reply with no body leaves the list unchanged.
                if (CameraResultHelper.isSuccessfulResponse(
                        call,
                        "call",
                        response,
                        "response"
                    ) && response.body() != null
                ) {
                    adminReportFragment.adapter.clearAll()
                    val lottieAnimationView = adminReportFragment.binding().empty
                    lottieAnimationView.show()
                    val fab = adminReportFragment.binding().floatClear
                    fab.hide()
                }
            }
            else -> {
                // Unlike the other kinds, this branch checks only the HTTP status, then needs the
                // body's operation field to equal "success" before setting isSeen.
                if (response.isSuccessful) {
                    val status = response.body()!! as StatusResponse
                    if (status.operation == "success") {
                        (target as ChatHistory).isSeen = true
                    }
                }
            }
        }
    }
}
