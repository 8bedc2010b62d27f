/*
 * Acts as a one-argument callback whose meaning depends on kind. Kind 0 receives a face-detection
 * result list, forwards it to a FaceDetectCallback and closes the detector. Any other kind treats
 * the argument as an adapter position in AdminReportFragment, builds a Users.User from that report
 * and opens a ProfileBottomSheet for it.
 */
package app.domaincheck

import android.util.Log
import android.view.View
import app.profile.ProfileBottomSheet
import app.admin.viewholder.ReportViewHolder
import app.admin.userreport.AdminReportFragment
import com.bs.doostino.app.activity.profile.FaceDetectCallback
import com.bs.doostino.app.model.AdminReportResponse
import com.bs.doostino.app.model.Users
import com.google.mlkit.vision.face.FaceDetector

class ReportActionHandler(val owner: Any, val kind: Int, val dependency: Any) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> { val callback = owner as FaceDetectCallback
                val detector = dependency as FaceDetector
                val list = p as List<Any?>
                Log.i("faces", list.toString())
                callback.invoke(list)
                // The detector is closed only after the callback has received the list.
                detector.close()
            }
            else -> { val fragment = owner as AdminReportFragment
                val holder = dependency as ReportViewHolder
                val position = p as Int
                val user = Users.User()
                val adapter = fragment.adapter
                // position indexes visibleItems, so it must match the list currently shown or this
                // read goes out of range.
                val report = adapter.visibleItems[position] as AdminReportResponse.Report
                // A report without a message shows the reporter. One whose message user has no id
                // falls back to reportedUserId with a blank name and pictures. Otherwise the
                // message author is shown.
                if (report.message == null) {
                    val reporter = report.reporter
                    user.id = reporter.get_id()
                    user.name = reporter.name
                    user.avatar = reporter.picture
                    user.avatar64 = reporter.picture64
                    user.avatar256 = reporter.picture256
                } else if ((report.message.user.get_id() == null)) {
                    user.id = report.reportedUserId
                    user.name = ""
                    user.avatar = ""
                    user.avatar64 = ""
                    user.avatar256 = ""
                } else {
                    val user1 = report.message.user
                    user.id = user1.get_id()
                    user.name = user1.name
                    user.avatar = user1.picture
                    user.avatar64 = user1.picture64
                    user.avatar256 = user1.picture256
                }
                val context = fragment.requireContext()
                val view: View = holder.itemView
                ProfileBottomSheet(context, user)
            }
        }


    }

}
