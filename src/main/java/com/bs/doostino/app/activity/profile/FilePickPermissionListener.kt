/*
 * Reacts to the permission request made before picking an image in ProfileEditActivity. A denial
 * shows a confirm dialog that points the user to settings, with a MultiTaskListener built with the
 * activity and 4. Full approval launches a content picker through the activity's
 * pickImageLauncher.
 */
package com.bs.doostino.app.activity.profile

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import app.crashlytics.MultiTaskListener
import app.permission.PermissionRequester
import permissionlisteners.PermissionResultListener

class FilePickPermissionListener(val activity: ProfileEditActivity) : PermissionResultListener {
    override fun onDenied(requester: PermissionRequester?, denied: List<String>, foreverDenied: List<String>) {
        AppUiUtils.showConfirmDialog(
            activity,
            "برو به تنظیمات",
            activity.getString(R.string.permission).toString(),
            null,
            "شما دسترسی\u200cهای لازم را تایید نکرده\u200cاید، به قسمت تنظیمات بروید و دسترسی\u200cهای برنامه را تایید کنید.",
            MultiTaskListener(activity,4),
            R.drawable.ic_x
        )
    }

    override fun onAllGranted(requester: PermissionRequester?, accepted: List<String>) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.type = "image/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)

        try {
            activity.pickImageLauncher.launch(intent)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(activity, "Please install a File Manager.",
                Toast.LENGTH_SHORT).show()
        }
    }

}
