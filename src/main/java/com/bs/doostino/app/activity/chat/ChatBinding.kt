package com.bs.doostino.app.activity.chat

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.bs.doostino.app.R

/**
 * The views of the chat screen (R.layout.activity_chat). The buttons that ChatActivity_ViewBinding
 * wires keep their ids (btnSend, imgAttach, floatToDown, …); the rest are named after their use.
 */
class ChatBinding(val root: View) {
    val coordinatorLayout: ViewGroup = root.findViewById(R.id.coordinatorLayout)
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val txtName: TextView = root.findViewById(R.id.txtName)
    val imgAvatar: ImageView = root.findViewById(R.id.imgAvatar)
    val txtOnlineStatus: TextView = root.findViewById(R.id.txtOnlineStatus)
    val imgCloseSupport: View = root.findViewById(R.id.imgCloseSupport)
    val messagesList: RecyclerView = root.findViewById(R.id.messagesList)
    val loading: View = root.findViewById(R.id.loading)
    val newChatButton: View = root.findViewById(R.id.newChatButton)
    val replyLayout: View = root.findViewById(R.id.replyLayout)
    val txtReply: TextView = root.findViewById(R.id.txtReply)
    val actionLayout: View = root.findViewById(R.id.actionLayout)
    val input: EditText = root.findViewById(R.id.input)
    val sendButton: View = root.findViewById(R.id.btnSend)
    val voiceButton: View = root.findViewById(R.id.voiceButton)
    val attachButton: View = root.findViewById(R.id.imgAttach)
    val cameraButton: View = root.findViewById(R.id.imgCamera)
    val giftButton: View = root.findViewById(R.id.imgGift)
    val recordView: View = root.findViewById(R.id.recordView)
    val scrollFab: View = root.findViewById(R.id.floatToDown)
    val replyFab: View = root.findViewById(R.id.floatReply)
}
