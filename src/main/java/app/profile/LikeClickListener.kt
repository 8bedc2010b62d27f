/*
 * Handles clicks on the profile's like button and either blocks the like or sends it. If the
 * current user has no avatar and allowWithoutAvatar is false, it unchecks the button and shows a
 * confirm dialog whose action goes to CallbackAdapter(fragment, 4). Otherwise it enqueues a
 * profileLike request, and LikeCallback applies the reply.
 */
package app.profile

import android.view.View
import databinding.ProfileLayoutBinding
import app.network2.ApiClient
import app.ui.story.CallbackAdapter
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.model.Users

class LikeClickListener(
    private val host: ProfileLayoutBinding,
    private val fragment: ProfileBottomSheet,
    private val allowWithoutAvatar: Boolean
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The click does nothing while the button's m is true.
        if (!host.likeButton.m) {
            val currentProfile = AppPrefs.getProfile(fragment.hostContext)

            val avatar = currentProfile?.getAvatar(Users.AvatarSize.Default)
            // A missing stored profile, a null avatar and an empty avatar string all count as no
            // avatar.
            val hasAvatar = !avatar.isNullOrEmpty()

            if (!hasAvatar && !allowWithoutAvatar) {
                // Clears the checked state so the button does not show a like that was never sent.
                fragment.binding.likeButton.isChecked = false

                AppUiUtils.showConfirmDialog(
                    fragment.hostContext,
                    "برو به پروفایل",
                    null,
                    "توجه",
                    "پروفایلت عکس نداره\uD83D\uDE14\n\nبرای لایک کردن اول باید عکس پروفایل بذاری بعدش امکان لایک برات فعال میشه.",
                    CallbackAdapter(fragment, 4),
                    2131231133
                )
            } else {
                val call = ApiClient.getApiCalls(fragment.context)
                    .profileLike("like", fragment.profile!!.id)
                call.enqueue(LikeCallback(fragment))
            }
        }
    }
}
