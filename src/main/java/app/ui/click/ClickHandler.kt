/*
 * Routes a view click to one of five actions chosen by kind, casting target to the type that
 * action needs, so a mismatched target and kind pair throws ClassCastException.
 */
package app.ui.click

import android.content.Intent
import android.view.View
import app.profile.likers.ProfileLikersFragment
import com.zyyoona7.popup.EasyPopup
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.activity.shop.ShopActivity
import com.bs.doostino.app.call2.ui.CallActivity
import com.bs.doostino.app.event.WhoLikeMeEvent
import org.greenrobot.eventbus.EventBus

class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Flips isRemoteVideoEnabled and mirrors the new value into speakerphone and the
            // speaker icon, so one tap toggles all three together.
            1 -> (target as CallActivity).let { owner ->
                owner.isRemoteVideoEnabled = !owner.isRemoteVideoEnabled
                owner.audioManager.isSpeakerphoneOn = owner.isRemoteVideoEnabled
                owner.binding.speakerIcon.setImageResource(
                    if (owner.isRemoteVideoEnabled) R.drawable.speaker
                    else R.drawable.speaker_n
                )
            }
            2 -> (target as ProfileActivity).let { owner ->
                owner.finish()
                // finish is requested first, then WhoLikeMeEvent is posted on the default
                // EventBus.
                EventBus.getDefault().post(WhoLikeMeEvent())
            }
            3 -> (target as ProfileLikersFragment).let { owner ->
                owner.startActivity(Intent(owner.context, ShopActivity::class.java))
            }
            4 -> (target as MainActivity).let { owner ->
                val profile = AppPrefs.getProfile(owner)
                // Nothing happens when no profile is stored; otherwise the profile screen opens
                // and the drawer is closed with 500 passed as the delay.
                if (profile != null) {
                    owner.startActivity(Intent(owner, ProfileActivity::class.java))
                    owner.closeDrawerDelayed(500)
                }
            }
            else -> (target as EasyPopup).dismiss()
        }
    }
}
