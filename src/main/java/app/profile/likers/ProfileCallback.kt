/*
 * Opens a ProfileBottomSheet for a user that ProfileLikersFragment.openProfile fetched. A failure
 * or an empty reply only logs or returns and shows the user nothing.
 */
package app.profile.likers

import app.click.ErrorLogger
import com.bs.doostino.app.model.ProfileResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.profile.ProfileBottomSheet

class ProfileCallback(private val fragment: ProfileLikersFragment) :
    Callback<ProfileResponse> {

    override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
        ErrorLogger.e(call, "call", t, "t", t)
    }

    override fun onResponse(
        call: Call<ProfileResponse>,
        response: Response<ProfileResponse>,
    ) {
        if (!response.isSuccessful || response.body() == null) {
            return
        }

        // getUser() must be non-null here, because !! throws on null.
        ProfileBottomSheet(
            fragment.requireContext(),
            response.body()!!.getUser()!!
        )
    }
}
