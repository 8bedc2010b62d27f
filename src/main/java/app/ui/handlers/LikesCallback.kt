package app.ui.handlers

import app.profile.ProfileBottomSheet
import com.bs.doostino.app.model.ProfileResponse
import likes.LikesFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Opens the profile sheet of a user the owner liked, once the full profile has arrived. A failed
 * request or a reply without a user opens nothing.
 */
class LikesCallback(private val fragment: LikesFragment) : Callback<ProfileResponse> {

    override fun onResponse(call: Call<ProfileResponse>, response: Response<ProfileResponse>) {
        val user = response.body()?.user
        // The reply can come after the user left the tab; a detached fragment has no context.
        if (!response.isSuccessful || user == null || !fragment.isAdded) return
        ProfileBottomSheet(fragment.requireContext(), user)
    }

    override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
        t.printStackTrace()
    }
}
