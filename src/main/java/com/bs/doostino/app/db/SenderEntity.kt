package com.bs.doostino.app.db

import com.bs.doostino.app.model.ChatHistory

/**
 * A table of the app's database (`Senders`): a chat sender's stored profile. The row is the
 * sender itself, as chats and profiles carry it, so the DAO reads and writes ChatHistory.Sender.
 */
typealias SenderEntity = ChatHistory.Sender
