/*
 * Handles the result of the permission request made before identity verification. When every
 * permission is granted it shows a warning confirm dialog whose action is a DispatchAdapter built
 * with the activity and 4. A denial shows a short toast.
 */
package com.bs.doostino.app.activity.profile

import android.widget.Toast
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import app.dispatch.DispatchAdapter
import app.permission.PermissionRequester
import permissionlisteners.PermissionResultListener

class StoragePermissionListener(val activity: ProfileEditActivity) : PermissionResultListener {
    override fun onAllGranted(p: PermissionRequester?, permissions: List<String>) {
        val message = "بعد از تایید هویت و وریفای شدن حسابت (اسم، جنسیت، سن) قفل میشن و دیگه نمیتونی تغییر بدی!\nقبل تایید هویت حتما این سه مورد رو با دقت بررسی کن\u2764\ufe0f"
        AppUiUtils.showConfirmDialog(activity, "ادامه", "بی\u200cخیال", "با دقت بخون", message, DispatchAdapter(activity,4),R.drawable.ic_warning)
    }

    override fun onDenied(p: PermissionRequester?, denied: List<String>, permanentlyDenied: List<String>) {
        AppUiUtils.showToast(activity, "مجوز دسترسی به دوربین داده نشد!", Toast.LENGTH_SHORT)
    }
}
