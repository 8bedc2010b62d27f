/*
 * Decides after a profile request whether to prompt the user. Failures, unsuccessful or empty
 * responses, a detached fragment and an already verified user all clear fragment.isLoading and
 * stop. An unverified user gets a ProfileBottomSheet whose dismissal is handled by
 * ProfileDismissListener.
 */
package app.chat.ui

import app.click.ErrorLogger
import app.domaincheck.CameraResultHelper
import app.profile.ProfileBottomSheet
import com.bs.doostino.app.model.ProfileResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VerifyProfileCallback(val fragment: ChatListFragment) : Callback<ProfileResponse> {

    override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
        ErrorLogger.log(call, "call", t, "t", t)
        fragment.isLoading = false
    }

    override fun onResponse(
        call: Call<ProfileResponse>,
        response: Response<ProfileResponse>
    ) {
        // On this early return isLoading is cleared.
        if (!CameraResultHelper.isSuccessfulResponse(call, "call", response, "response") || response.body() == null || fragment.isDetached) {
            fragment.isLoading = false
            return
        }
        val user = response.body()?.user
        if (user!!.isVerified) {
            fragment.isLoading = false
            return
        }
        // isLoading is not cleared on this path, unlike every other exit from the callback.
        ProfileBottomSheet(
            fragment.requireContext(),
            user
        ).setOnDismissListener(ProfileDismissListener(fragment))
    }
}
