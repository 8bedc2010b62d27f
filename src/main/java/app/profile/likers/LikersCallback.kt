/*
 * Handles the reply to a page of likers requested by ProfileLikersFragment.loadLikers, and reads
 * and writes that fragment's page, adapter and binding directly. Both outcomes first undo the
 * loading state that loadLikers set up: the list is shown again, the refresh spinner stops and the
 * footer progress is hidden. A successful reply with likes replaces the list on page 1 or appends
 * to it on later pages, and a failure is only logged.
 */
package app.profile.likers

import android.view.View
import android.widget.LinearLayout
import app.click.ErrorLogger
import app.domaincheck.hide
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.model.ProfileLikerResponse
import com.bs.doostino.app.myApplication
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LikersCallback(private val fragment: ProfileLikersFragment) :
    Callback<ProfileLikerResponse> {

    override fun onResponse(
        call: Call<ProfileLikerResponse>,
        response: Response<ProfileLikerResponse>,
    ) {
        fragment.binding.recyclerView.visibility = View.VISIBLE
        fragment.binding.swipeRefresh.isRefreshing = false
        hide(fragment.binding.footer.progressLayout as LinearLayout)

        // A failed status, a null body or an empty likes list leaves the adapter untouched, but
        // the empty-state check below still runs.
        if (response.isSuccessful && response.body() != null) {
            if (!response.body()!!.getLikes().isNullOrEmpty()) {
                // page is read when the reply arrives, not when the request was sent; after a
                // reach-end load it is 2, so the new rows go after the existing ones.
                if (fragment.page == 1) {
                    fragment.adapter.setItems(
                        response.body()!!.getLikes()
                    )
                    fragment.binding.recyclerView.scheduleLayoutAnimation()
                } else {
                    fragment.adapter.addItems(
                        response.body()!!.getLikes()
                    )
                }
            }
        }

        fragment.binding.emptyAnimation
            .visibility = if (fragment.adapter.visibleItems.size == 0) View.VISIBLE else View.GONE

        // Runs on every response, successful or not, and copies the liked count of the stored
        // profile into the "likecount" preference.
        AppPrefs.putLongPref(
            myApplication.appContext,
            "likecount",
            AppPrefs.getProfile(myApplication.appContext).getLikedCount()
        )
    }

    override fun onFailure(call: Call<ProfileLikerResponse>, t: Throwable) {
        fragment.binding.recyclerView.visibility = View.VISIBLE
        fragment.binding.swipeRefresh.isRefreshing = false
        hide(fragment.binding.footer.progressLayout as LinearLayout)
        ErrorLogger.e(call, "call", t, "t", t)
    }
}
