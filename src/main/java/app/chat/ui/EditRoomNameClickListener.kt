/*
 * Sends the name typed into the rename dialog. For a private room it sets the first member's
 * profile name through an admin call; for any other room it renames the group. Each request has
 * its own callback.
 */
package app.chat.ui

import android.view.View
import android.widget.EditText
import app.network2.ApiClient
import com.bs.doostino.app.model.ChatRoom

class EditRoomNameClickListener(

    private val chatFragment: ChatListFragment,

    private val chatRoom: ChatRoom,

    private val nameInput: EditText

) : View.OnClickListener {

    override fun onClick(v: View) {

     chatFragment.run {

     // selectedRoom, not chatRoom, decides the branch.
     if (selectedRoom?.type == "private")

         ApiClient.getApiCalls(requireContext()).adminProfileNameSet(

         chatRoom.members[0]._id, nameInput.text.toString(), null, null, 0).enqueue(ProfileNameCallback(chatFragment, 0))

     else {

         ApiClient.getApiCalls(requireContext()).AdminGroupEditName(chatRoom._id,

                 nameInput.text.toString()).enqueue(GroupNameCallback(chatFragment, 0))

      }

    }

    }

}
