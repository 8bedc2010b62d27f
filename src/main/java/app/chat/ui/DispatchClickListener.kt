/*
 * Handles clicks for several screens through one class: the integer kind picks the branch, and
 * target and extra are cast to the types that branch expects, so a wrong pairing fails with a
 * ClassCastException at click time. Kind 0 opens a rename dialog for a chat room. Kinds 1 and 2
 * pass a view holder's adapter position to a callback. Any other kind asks the user to confirm
 * enabling VIP from a profile sheet.
 */
package app.chat.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import app.profile.ProfileBottomSheet
import app.searchlist.DeferredAction
import app.ui.handlers.PackageViewHolder
import app.admin.viewholder.ReportViewHolder as ListItemViewHolder
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.model.ChatRoom

class DispatchClickListener(

    private val target: Any,

    private val kind: Int,

    private val extra: Any?

) : View.OnClickListener {

    override fun onClick(v: View) {

    // Only 0, 1 and 2 have their own branches; every other value falls to the VIP confirmation.
    when (kind) {

        0 -> {

            val chatFragment = target as ChatListFragment
            val chatRoom = extra as ChatRoom

            chatFragment.popup?.dismiss()

            // Set before the dialog opens so EditRoomNameClickListener can later read
            // selectedRoom's type to choose the private or group request.
            chatFragment.selectedRoom = chatRoom

            val editTextView =

            LayoutInflater.from(chatFragment.requireContext()).inflate(R.layout.dialog_edittext, null)

            val groupName =

            editTextView.findViewById<EditText>(R.id.editText).apply {

            // A private room is prefilled with its first member's name, any other room with its
            // topic.
            setText(if (chatFragment.selectedRoom?.type == "private")

                chatRoom.members[0].name else chatRoom.topic)

            }

            // The confirm button runs EditRoomNameClickListener with the same room and EditText,
            // which reads the text when clicked.
            AppUiUtils.showCustomViewDialog(chatFragment.requireContext(), editTextView,

            if (chatFragment.selectedRoom?.type == "private") "ویزایش نام"

            else "ویرایش نام گروه",

            "تایید", "انصراف", EditRoomNameClickListener(chatFragment, chatRoom, groupName)).show()

        }

        1 -> {

            val onSystemInsetsChanged = target as Function1<Any?, Any?>
            val viewHolder = extra as PackageViewHolder
            val systemInsetsCompat = PackageViewHolder.INITIAL_VALUE
            // The position is passed as is; it is -1 when the holder has no adapter position.
            onSystemInsetsChanged.invoke(viewHolder.absoluteAdapterPosition)

        }

        2 -> {

            val onSystemInsetsChanged = target as Function1<Any?, Any?>
            val viewHolder = extra as ListItemViewHolder
            val systemInsetsCompat = ListItemViewHolder.INITIAL_VALUE

            onSystemInsetsChanged.invoke(viewHolder.absoluteAdapterPosition)

        }

        else -> {

            val profileBottomSheet = target as ProfileBottomSheet
            val dialog = extra as com.google.android.material.bottomsheet.BottomSheetDialog

            // Confirming runs DeferredAction with kind 3, the profile sheet and the bottom sheet
            // dialog.
            AppUiUtils.showActionDialog(

                profileBottomSheet.context, "فعال شود", "انصراف",

                null, "فعال شدن vip برای کاربر",
                "از فعال\u200cسازی اشتراک ویژه برای کاربر مطمئن هستید؟",
                null,

                DeferredAction(profileBottomSheet, 3, dialog),

                null, null, R.drawable.ic_logo_doostino, null

            ).show()

        }

        }

    }

}
