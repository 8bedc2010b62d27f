/*
 * One click listener serves two screens, and index picks the action. Index 0 clears the block
 * screen's text input and hides its clear icon. Index 1 toggles mute in a call. Any other index
 * does nothing.
 */
package app.adapter

import android.view.View
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.admin.blocklist.AdminUsersBlockActivity
import com.bs.doostino.app.call2.ui.CallActivity

class ClickHandler(val original: Any?, val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(index){
            0->{
                (original as AdminUsersBlockActivity).binding.textInput.setText("")
                (original as AdminUsersBlockActivity).binding.imgClear.visibility=View.GONE
            }
            // isAnswered is used as the mute flag here. When it is true, the local audio track is
            // disabled and the mute-enabled icon is shown.
            1->{
                (original as CallActivity).isAnswered = !(original as CallActivity).isAnswered
                (original as CallActivity).webRtcManager.localAudioTrack?.setEnabled(!(original as CallActivity).isAnswered)
                (original as CallActivity).binding.muteIcon.setImageResource(if ((original as CallActivity).isAnswered) R.drawable.bg_call_icon_mute_enable else R.drawable.bg_call_icon_mute_disable)
            }
        }
    }
}
