/*
 * Binds a sender to a profile image widget; the casts need a ProfileImage view and a
 * ChatHistory.Sender.
 */
package app.chat.action

import android.view.View
import com.bs.doostino.app.model.ChatHistory
import com.bs.doostino.app.model.SenderInfo
import com.bs.doostino.app.widgets.ProfileImage

class ProfileImageBinder(private val view: View?, private val sender: SenderInfo?) {

    fun bind() {
        val profileImage = view as ProfileImage
        profileImage.setUser(sender as ChatHistory.Sender)
    }
}
