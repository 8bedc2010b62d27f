/*
 * Decides what tapping a visit's like button does. Admins and VIP users send a like, or a dislike
 * if the visit is already liked, and LikeCallback handles the reply; everyone else gets the
 * fragment's upgrade dialog.
 */
package profile.visits

import android.view.View
import app.network2.ApiClient
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.model.ProfileVisitResponse

class LikeClickListener(val fragment: VisitFragment, val visit: ProfileVisitResponse.Visit) : (View, Int) -> Unit {
    override fun invoke(view: View, position: Int) {
        val isAdmin = AppPrefs.getProfile(fragment.requireContext()).isAdmin
        val isVip = AppPrefs.getProfile(fragment.requireContext()).isVIP

        // Both flags are read from the stored profile at tap time, so a change to VIP or admin
        // status takes effect on the next tap.
        if (visit.isLiked && (isAdmin || isVip)) {
            // The row position travels with the callback so only this row is redrawn once the
            // server confirms.
            ApiClient.getApiCalls(fragment.requireContext()).profileLike("dislike", visit.visitor.id).enqueue(LikeCallback(fragment, visit, "dislike", position))
        } else if (isAdmin || isVip) {
            ApiClient.getApiCalls(fragment.requireContext()).profileLike("like", visit.visitor.id).enqueue(LikeCallback(fragment, visit, "like", position))
        } else {
            fragment.showUpgradeDialog()
        }
    }
}
