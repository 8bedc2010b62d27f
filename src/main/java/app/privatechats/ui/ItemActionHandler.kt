/*
 * Runs one of four item actions chosen by type, each casting owner and the argument to what that
 * branch needs and returning Unit. Type 0 asks to delete the chat room at a position, 1 opens a
 * block dialog with a day count, and 2 records a captured image path. Any other value requests the
 * profile of a liked user.
 */
package app.privatechats.ui

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.admin.userreport.BlockDaysCallback
import app.admin.userreport.DayCountConfirmListener
import app.admin.userreport.AdminReportFragment
import app.network2.ApiClient
import app.ui.handlers.LikesCallback
import likes.LikesFragment
import com.bs.doostino.app.activity.LivenessActivity
import com.bs.doostino.app.activity.privatechats.UserPrivateChatFragment
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.model.ProfileLikesResponse
import com.bs.doostino.app.myApplication
import kotlin.jvm.internal.Ref
import java.io.File

class ItemActionHandler(private val owner: Any, private val type: Int) : (Any) -> Any {

    override fun invoke(p1: Any): Any {
        return when (type) {
            0 -> {
                val fragment = owner as UserPrivateChatFragment
                val position = p1 as Int
                // A stale or out-of-range position throws during the lookup, and the exception is
                // dropped, so no dialog opens.
                try {
                    val chatRoom = fragment.getAdapter().visibleItems[position] as ChatRoom
                    fragment.showDeleteRequestDialog(chatRoom, position)
                } catch (_: Exception) {}
                Unit
            }
            1 -> {
                val dialog = owner as AdminReportFragment
                val room = p1 as Int
                val callback = BlockDaysCallback(dialog, room)
                // The day count is kept in an IntRef so that the same mutable holder, preset from
                // the block_user_day setting, can be handed to the confirm listener together with
                // the input field.
                val blockDays = Ref.IntRef()
                blockDays.element = myApplication.getSettingInt("block_user_day")
                val view = dialog.layoutInflater.inflate(2131558752, null)
                view.findViewById<TextView>(2131363061).text =
                    "\u062a\u0639\u062f\u0627\u062f \u0631\u0648\u0632\u0647\u0627\u06cc \u0628\u0644\u0627\u06a9:"
                val builder = AlertDialog.Builder(dialog.requireContext())
                builder.setTitle("\u0628\u0644\u0627\u06a9 \u06a9\u0627\u0631\u0628\u0631")
                builder.setView(view)
                val input = view.findViewById<EditText>(2131362198)
                // The field is prefilled with the default day count taken from the setting.
                input.setText(blockDays.element.toString())
                builder.setPositiveButton(2131951650, DayCountConfirmListener(input, blockDays, callback))
                builder.show()
                Unit
            }
            2 -> {
                val activity = owner as LivenessActivity
                val selectedImage = p1 as File
                activity.capturedImages.add(selectedImage.absolutePath)
                Unit
            }
            else -> {
                val likesFragment = owner as LikesFragment
                val position = p1 as Int
                val likedId = (likesFragment.adapter.visibleItems[position] as ProfileLikesResponse.Likes).liked.id
                // The reply goes to LikesCallback with the fragment; the position only selects
                // which like's user is requested.
                ApiClient.getApiCalls(likesFragment.requireContext()).profileUser(likedId).enqueue(LikesCallback(likesFragment))
                Unit
            }
        }
    }
}
