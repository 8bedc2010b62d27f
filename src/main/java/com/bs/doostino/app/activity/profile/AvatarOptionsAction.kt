/*
 * Behaves as a zero-argument function whose kind selects what it does. For kind 0 it reads the
 * checked indices of a multi-select MaterialDialog on behalf of a ProfileEditActivity. Index 0
 * clears the name, index 2 clears the about text, and index 1 asks the server to delete the user's
 * avatar, with the reply handled by AvatarDeleteCallback.
 */
package com.bs.doostino.app.activity.profile

import com.afollestad.materialdialogs.MaterialDialog
import com.bs.doostino.app.avatar.AvatarDeleteCallback
import app.network2.ApiClient

class AvatarOptionsAction(val target: Any?, val kind: Int, val argument: Any?) : () -> Any {

    /**
     * kind 0 applies a multi-select dialog's choices to the activity. Any other kind does nothing.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // Both casts throw ClassCastException unless kind 0 is built with the dialog as
                // target and the activity as argument.
                val dialog = target as MaterialDialog
                val activity = argument as ProfileEditActivity
                dialog.dismiss()
                if (dialog.selectedIndices!!.contains(0)) {
                    activity.clearName()
                }
                if (dialog.selectedIndices!!.contains(2)) {
                    ProfileEditActivity.clearAbout(activity)
                }
                if (dialog.selectedIndices!!.contains(1)) {
                    // When activity.user is null, the id passed to the delete call is null.
                    ApiClient.getApiCalls(activity).adminAvatarDelete(activity.user?.id)
                        .enqueue(AvatarDeleteCallback(activity))
                }
                return Unit
            }
        }
        return Unit
    }
}
