/*
 * Looks up each chat-screen view once, when the binding is built from the inflated root, and keeps
 * it as a read-only property so callers reach views without searching again.
 */
package com.bs.doostino.app.activity.chat

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.bs.doostino.app.R
import com.stfalcon.chatkit.messages.MessagesList

/**
 * The views of the chat screen (R.layout.activity_chat). The buttons that ChatActivity_ViewBinding
 * wires keep their ids (btnSend, imgAttach, floatToDown, …); the rest are named after their use.
 */
class ChatBinding(val root: View) {
    /**
     * Lookups run in declaration order during construction; requireViewById throws
     * IllegalArgumentException when an id is absent under root, so a layout missing any of these
     * ids makes the constructor fail rather than leave a null field.
     */
    val coordinatorLayout: ViewGroup = root.requireViewById(R.id.coordinatorLayout)
    val toolbar: Toolbar = root.requireViewById(R.id.toolbar)
    val txtName: TextView = root.requireViewById(R.id.txtName)
    val imgAvatar: ImageView = root.requireViewById(R.id.imgAvatar)
    val txtOnlineStatus: TextView = root.requireViewById(R.id.txtOnlineStatus)
    val imgCloseSupport: View = root.requireViewById(R.id.imgCloseSupport)
    /**
     * The view type is taken from the declared property type, so a view of another class under
     * this id throws ClassCastException here.
     */
    val messagesList: MessagesList = root.requireViewById(R.id.messagesList)
    val loading: View = root.requireViewById(R.id.loading)
    val newChatButton: View = root.requireViewById(R.id.newChatButton)
    val replyLayout: View = root.requireViewById(R.id.replyLayout)
    val txtReply: TextView = root.requireViewById(R.id.txtReply)
    val actionLayout: View = root.requireViewById(R.id.actionLayout)
    val input: com.bs.doostino.app.widgets.RichContentEditText = root.requireViewById(R.id.input)
    val sendButton: View = root.requireViewById(R.id.btnSend)
    val voiceButton: View = root.requireViewById(R.id.voiceButton)
    val attachButton: View = root.requireViewById(R.id.imgAttach)
    val cameraButton: View = root.requireViewById(R.id.imgCamera)
    val giftButton: View = root.requireViewById(R.id.imgGift)
    val recordView: com.tougee.recorderview.AudioRecordView = root.requireViewById(R.id.recordView)
    val scrollFab: View = root.requireViewById(R.id.floatToDown)
    val replyFab: View = root.requireViewById(R.id.floatReply)
}
