/*
 * Routes clicks to one of two paths chosen by index. Index 0 closes an EasyPopup menu and opens
 * AdminUserTransferActivity with the sheet's profile. Any other index builds a minimal Users.User
 * from a chat history entry, copying only id, avatar and name, and opens a ProfileBottomSheet for
 * it over the chat activity.
 */
package app.profile

import android.content.Intent
import android.view.View
import app.chat.listener.ChatMessageListener
import com.zyyoona7.popup.EasyPopup
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.activity.admin.usertransfer.AdminUserTransferActivity
import com.bs.doostino.app.model.ChatHistory
import com.bs.doostino.app.model.Users

/**
 * This is a shared listener. Index 0 needs a ChatMenu payload and a ProfileBottomSheet context.
 * Other indexes need a nullable ChatMessageListener and a ChatHistory.
 */
internal class ProfileNavListener(
    private val payload: Any?,
    private val index: Int,
    private val context: Any?
) : View.OnClickListener {

    override fun onClick(p1: View) {
        when (index) {
            0 -> {
                // These casts throw ClassCastException if payload and context are not paired with
                // the index as the class comment requires.
                val menu = payload as EasyPopup
                val sheet = context as ProfileBottomSheet
                menu.dismiss()
                sheet.context.startActivity(
                    Intent(sheet.context, AdminUserTransferActivity::class.java).apply {
                        putExtra("Profile", sheet.profile)
                    }
                )
            }
            else -> {
                // A null listener or a null clickHandler ends the click with no effect.
                val messageHolder = payload as ChatMessageListener?
                val history = context as ChatHistory

                if (messageHolder != null) {
                    val clickHandler = messageHolder.clickHandler
                    if (clickHandler != null) {
                        val user = history.user
                        val profile = Users.User()
                        profile.id = user.id
                        profile.avatar = user.avatar
                        profile.name = user.name
                        val id = profile.id
                        val chatActivity = clickHandler.activity
                        // Opening one's own profile from the chat is skipped
                        if (id != AppPrefs.getProfile(chatActivity)?.id) {
                            chatActivity.binding
                            // The new sheet gets the chat activity as owner and is not kept in any
                            // field here.
                            ProfileBottomSheet(chatActivity, profile)
                        }
                    }
                }
            }
        }
    }
}
