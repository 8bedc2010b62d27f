/*
 * Sends a liveness check's final photo as a multipart avatar upload and reports the outcome in a
 * dialog. A loading dialog is shown before the request, and whichever callback Retrofit calls
 * dismisses it first. On success the editor's avatar is set and the profile is fetched again.
 */
package liveness

import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import app.network2.ApiClient
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.activity.profile.ProfileLoadCallback
import com.bs.doostino.app.model.ProfileUploadResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * Gets the photos of a finished liveness check. The last one, taken on the profile-photo step, is
 * sent as the avatar with isVerify "true"; the server then verifies the account. A cancelled check
 * (null or no photos) changes nothing.
 */
class LivenessResultCallback(val activity: ProfileEditActivity) : ActivityResultCallback<List<String>?> {

    override fun onActivityResult(images: List<String>?) {
        // Both null and an empty list return here, before the loading dialog exists, so nothing is
        // left to dismiss.
        if (images.isNullOrEmpty()) {
            Toast.makeText(activity, "تایید هویت انجام نشد", Toast.LENGTH_SHORT).show()
            return
        }
        // last() cannot throw here because the list is known to be non-empty; earlier photos are
        // never sent.
        val photo = File(images.last())
        // Both callbacks below capture loading and dismiss it, otherwise it would stay on screen.
        val loading = AppUiUtils.showInfoDialog(activity, "تایید هویت", "چند لحظه منتظر باشید...", null, null, 0)
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("image", photo.name, photo.asRequestBody("image/jpeg".toMediaType()))
            .addFormDataPart("isVerify", "true")
            .build()
        ApiClient.getApiCalls(activity).profileUploadAI(body).enqueue(object : Callback<ProfileUploadResponse> {
            override fun onResponse(call: Call<ProfileUploadResponse>, response: Response<ProfileUploadResponse>) {
                loading.dismiss()
                val result = response.body()
                // Both an HTTP 2xx and operation "success" are needed; a 2xx with a null body or
                // operation "fail" goes to the else branch.
                if (response.isSuccessful && result?.operation == "success") {
                    activity.setAvatar(photo)
                    // The profile is fetched again so the verified state shows.
                    ApiClient.getApiCalls(activity).profile().enqueue(ProfileLoadCallback(activity))
                    AppUiUtils.showMessageDialog(activity, "درخواست تایید هویت ارسال شد", 0)
                } else {
                    // The server's error text is shown when present; a null body or null error
                    // falls back to the fixed retry message.
                    AppUiUtils.showMessageDialog(activity, result?.error ?: "تایید هویت انجام نشد، دوباره امتحان کن", 0)
                }
            }

            override fun onFailure(call: Call<ProfileUploadResponse>, t: Throwable) {
                loading.dismiss()
                // Transport or parsing failures are recorded to Crashlytics before the user sees
                // the retry message.
                FirebaseCrashlytics.getInstance().recordException(t)
                AppUiUtils.showMessageDialog(activity, "تایید هویت انجام نشد، دوباره امتحان کن", 0)
            }
        })
    }
}
