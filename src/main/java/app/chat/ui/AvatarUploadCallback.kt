package app.chat.ui

import app.admin.actions.reportError
import app.dialog.ActionEvent
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.model.ProfileUploadResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The admin's new avatar for a room (a group, or the member of a private room): the upload dialog
 * closes either way; once the server takes it the list reloads from page 1 to show it, otherwise
 * its error is shown.
 */
class AvatarUploadCallback(
    private val dialog: ActionEvent,
    private val fragment: ChatListFragment
) : Callback<ProfileUploadResponse> {

    override fun onResponse(call: Call<ProfileUploadResponse>, response: Response<ProfileUploadResponse>) {
        dialog.dismiss()
        val body = response.body()
        if (response.isSuccessful && body?.operation == "success") {
            fragment.page = 1
            fragment.loadChatList()
        } else if (fragment.isAdded) {
            AppUiUtils.showImageDialog(
                fragment.requireContext(),
                "بستن",
                "آپلود عکس",
                body?.error ?: response.message(),
                null,
                R.drawable.bg_warn_dialog
            ).show()
        }
    }

    override fun onFailure(call: Call<ProfileUploadResponse>, t: Throwable) {
        dialog.dismiss()
        t.reportError()
    }
}
