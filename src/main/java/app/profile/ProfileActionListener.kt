/*
 * Handles two profile actions, chosen by index. Index 0 opens AdminUserMessageActivity with the
 * profile. Any other index, for admins only, opens ZoomImageActivity on the profile's default-size
 * avatar, whose address is the stored "server" preference followed by the avatar path.
 */
package app.profile

import android.content.Intent
import android.view.View
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.activity.ZoomImageActivity
import com.bs.doostino.app.activity.admin.payment.AdminUserMessageActivity
import com.bs.doostino.app.model.Users

class ProfileActionListener(
    private val host: ProfileBottomSheet,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when(index) {
            0 -> {
                host.context.startActivity(
                    Intent(
                        host.context,
                        AdminUserMessageActivity::class.java
                    ).apply {
                    putExtra("Profile", host.profile)
                })
            }
            else -> {
                // Non-admins, and profiles without a default-size avatar, get no response to this
                // click.
                if (AppPrefs.getProfile(host.context)!!.isAdmin) {
                    if (host.profile!!.getAvatar(Users.AvatarSize.Default) != null) {

                        host.context.startActivity(
                            Intent(host.context, ZoomImageActivity::class.java).apply {
                            // The avatar value is appended directly to the server preference with
                            // no separator added here.
                            putExtra("Image", AppPrefs.getStringPref("server") + host.profile!!.getAvatar(Users.AvatarSize.Default))
                        })
                    }
                }
            }
        }


    }
}
