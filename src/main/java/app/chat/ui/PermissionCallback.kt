/*
 * Reacts to the outcome of a permission request from the chat list. When the permission is
 * granted, it opens a system picker for any openable image, launched through the fragment's
 * imagePickerLauncher. When it is denied, including permanently, it shows a message dialog with an
 * error icon.
 */
package app.chat.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import permissionlisteners.PermissionResultListener
import app.permission.PermissionRequester
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R

class PermissionCallback(
    val activity: ChatListFragment
) : PermissionResultListener {

    override fun onGranted(requester: PermissionRequester?, accepted: List<String>) {
        val imagePickerIntent = Intent(Intent.ACTION_GET_CONTENT)
        imagePickerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        imagePickerIntent.type = "image/*"
        imagePickerIntent.addCategory(Intent.CATEGORY_OPENABLE)
        try {
            activity.imagePickerLauncher.launch(imagePickerIntent)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(
                activity.requireContext(),
                "Please install a File Manager.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onDenied(
        requester: PermissionRequester?,
        denied: List<String>,
        foreverDenied: List<String>
    ) {
        AppUiUtils.showMessageDialog(
            activity.requireContext(),
            "دسترسی داده نشد نیست!",
            R.drawable.error_info
        )
    }
}
