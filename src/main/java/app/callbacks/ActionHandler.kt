/*
 * One object serves as swipe-refresh listener, activity-result callback and dialog button
 * listener, and each method casts `target` to the screen type it expects. onActivityResult treats
 * target as ProfileActivity and starts cropping its photoUri. onButtonClick switches on id: 6
 * unblocks the bottom sheet's profile user through the API, and any other id opens ShopActivity
 * from a VisitFragment. onRefresh reloads the chart for the selected tab of a ChartActivity. If
 * target's runtime type does not match the method called, the cast throws ClassCastException.
 */
package app.callbacks

import android.content.Intent
import android.util.Log
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.network2.ApiClient
import app.profile.ProfileBottomSheet
import app.profile.UnblockCallback
import com.bs.doostino.app.activity.admin.chart.ChartActivity
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.activity.shop.ShopActivity
import app.dialog.ActionEvent
import app.dialog.DialogButtonListener
import profile.visits.VisitFragment
import androidx.activity.result.ActivityResultCallback

/**
 * Shared callback; [id] selects the behaviour for the callbacks that switch on it.
 */
class ActionHandler(
    val target: Any,
    val id: Int

) : SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<Any?>,
    DialogButtonListener {

    /**
     * The result argument is ignored; the URI is read from the activity's photoUri field, so
     * nothing is cropped unless that field is set.
     */
    override fun onActivityResult(result: Any?) {
        val profileActivity = target as ProfileActivity
        val photoUri = profileActivity.photoUri
        if (photoUri != null) {
            profileActivity.startCrop(photoUri)
        } else {
            Log.d("PhotoPicker", "No media selected")
        }
    }

    override fun onButtonClick(event: ActionEvent) {
        when (id)
        {
            6 -> {
                val bottomSheet = target as ProfileBottomSheet
                val apiCalls = ApiClient.getApiCalls(bottomSheet.context)
                // Throws NullPointerException if the bottom sheet has no profile when the button
                // is clicked.
                val profile = bottomSheet.profile!!
                val userId = profile.id
                // The response goes to UnblockCallback, which is given the same bottom sheet.
                apiCalls.UserUnBlock(userId).enqueue(UnblockCallback(bottomSheet))
            }
            else -> {
                val fragment = target as VisitFragment
                fragment.startActivity(Intent(fragment.requireContext(), ShopActivity::class.java))
            }
        }
    }

    override fun onRefresh() {
        val activity = target as ChartActivity
        val tabPosition = activity.binding.tabLayout.selectedTabPosition

        // Only tabs 0 and 1 reload; any other position makes the refresh a no-op.
        when (tabPosition) {
            0 -> activity.loadServiceStateChart()
            1 -> activity.loadStatsChart()
        }
    }

}
