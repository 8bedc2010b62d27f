package app.admin.userreport

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.activity.ZoomImageActivity

/**
 * Tap on a report row's picture: the reported user's photo opens full size, so the admin can judge
 * it. The row is read from the holder at tap time.
 */
class ReportDismissHandler(
    private val fragment: AdminUserReportFragment,
    private val holder: RecyclerView.ViewHolder
) : (Any?) -> Unit {
    override fun invoke(ignored: Any?) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val user = fragment.adapter.visibleItems[position].reportedUser
        val intent = Intent(fragment.requireContext(), ZoomImageActivity::class.java)
        intent.putExtra("Image", AppPrefs.getStringPref("server") + "/" + user.picture)
        fragment.startActivity(intent)
    }
}
