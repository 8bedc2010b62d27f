/*
 * Acts as one click listener whose behavior and target type depend on kind. The kinds cover back
 * navigation on two admin screens, a microphone toggle on the call screen, opening the shop from a
 * profile, and forwarding the click to a search filter's online switch.
 */
package app.adminchat

import android.content.Intent
import android.view.View
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.activity.admin.AdminChatSupportActivity
import com.bs.doostino.app.activity.admin.payment.AdminUserMessageActivity
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.activity.shop.ShopActivity
import com.bs.doostino.app.call2.ui.CallActivity

class ViewClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as AdminChatSupportActivity).onBackPressed()
            1 -> {
                val activity = target as CallActivity
                // The flag is flipped first and then read back, so the audio track, mic icon and
                // indicator all follow the new value. Toggling twice restores the original state.
                activity.isLocalAudioEnabled = !activity.isLocalAudioEnabled
                val enabled = activity.isLocalAudioEnabled
                // If there is no local audio track yet, only the flag, icon and indicator change.
                activity.webRtcManager.run { localAudioTrack?.setEnabled(enabled) }
                activity.binding.btnMic.setImageResource(
                    if (activity.isLocalAudioEnabled) 2131231240 else 2131231241
                )
                activity.binding.micIndicator.visibility =
                    if (activity.isLocalAudioEnabled) View.VISIBLE else View.GONE
            }
            2 -> (target as AdminUserMessageActivity).onBackPressed()
            3 -> with(target as ProfileActivity) {
                startActivity(Intent(this, ShopActivity::class.java))
            }
            else -> (target as MainActivity.SearchFilters).switchOnline?.performClick()
        }
    }
}
