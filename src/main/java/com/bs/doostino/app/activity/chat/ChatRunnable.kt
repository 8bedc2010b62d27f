/*
 * Defers ChatActivity.handlePosition(activity, position) as a Runnable.
 */
package com.bs.doostino.app.activity.chat

class ChatRunnable(val activity: ChatActivity, val position : Int) : java.lang.Runnable {

    override fun run() {
        ChatActivity.handlePosition(activity, position)
    }
}
