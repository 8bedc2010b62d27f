package app.ui.click

import V6.v_2
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.profile.likers.ProfileLikersFragment
import chat.ChatMenu
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.activity.shop.ShopActivity
import com.bs.doostino.app.call2.ui.CallActivity
import com.bs.doostino.app.event.WhoLikeMeEvent
import org.greenrobot.eventbus.EventBus

/**
 * Which of the five actions runs is fixed by kind, and target is cast to the type that kind
 * expects. A kind paired with the wrong target type throws ClassCastException on the first click.
 * Any kind above 4 is treated as a chat menu.
 */
class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as v_2).let { owner ->
                if (owner.f != null) {
                    // The cursor position is read before the transformation changes and restored
                    // afterwards, so toggling masking leaves the caret where the user had it.
                    val sel = owner.f?.selectionEnd ?: -1
                    val pm = owner.f?.transformationMethod is PasswordTransformationMethod
                    if (pm) owner.f?.transformationMethod = null
                    else owner.f?.transformationMethod = PasswordTransformationMethod.getInstance()
                    if (sel >= 0) owner.f?.setSelection(sel)
                    // This runs after every toggle, in either direction.
                    owner.p()
                }
            }
            1 -> (target as CallActivity).let { owner ->
                owner.isRemoteVideoEnabled = !owner.isRemoteVideoEnabled
                // One flag drives both the speakerphone and the icon, so the two always change
                // together.
                owner.audioManager.isSpeakerphoneOn = owner.isRemoteVideoEnabled
                owner.binding.speakerIcon.setImageResource(
                    if (owner.isRemoteVideoEnabled) R.drawable.speaker
                    else R.drawable.speaker_n
                )
            }
            2 -> (target as ProfileActivity).let { owner ->
                owner.finish()
                EventBus.getDefault().post(WhoLikeMeEvent())
            }
            3 -> (target as ProfileLikersFragment).let { owner ->
                owner.startActivity(Intent(owner.context, ShopActivity::class.java))
            }
            4 -> (target as MainActivity).let { owner ->
                val profile = AppPrefs.getProfile(owner)
                // Without a stored profile the click does nothing and the drawer stays open.
                if (profile != null) {
                    owner.startActivity(Intent(owner, ProfileActivity::class.java))
                    owner.closeDrawerDelayed(500)
                }
            }
            else -> (target as ChatMenu).show()
        }
    }
}
