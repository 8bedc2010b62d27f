/*
 * Watches the chat input and, on every edit, updates the send, voice and attach buttons according
 * to whether the text is blank after trimming. Non-blank text in a writable chat with typing
 * enabled also sends a start-typing event over the app connection. The event is sent only while
 * the activity's typingSent flag is false, and each keystroke reposts the activity's typingTimeout
 * runnable three seconds ahead. The activity's handler, typingTimeout and typingSent are state
 * shared with this watcher.
 */
package app.chat.action

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.model.ChatMessage
import com.bs.doostino.app.myApplication
import com.google.gson.Gson

class MessageTypingWatcher(
    private val activity: ChatActivity
) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(content: Editable) {
        val text = content.toString()
        var start = 0
        var end = text.length - 1
        var startFound = false

        // Trim characters up to and including the space from both ends
        while (start <= end) {
            // Only one index is tested at a time: start moves forward until it reaches a non-blank
            // character, then end moves back. For example, "  hi " ends with start=2 and end=3.
            val checkChar = if (startFound) end else start
            // A code of 32 or less counts every control character and the ASCII space as blank,
            // the same rule Java's String.trim uses.
            val isEmpty = text[checkChar].code <= 32
            if (!startFound) {
                if (isEmpty) {
                    start++
                } else {
                    startFound = true
                }
            } else {
                if (isEmpty) {
                    end--
                } else {
                    break
                }
            }
        }

        // For all-blank or empty input, start passes end and the result is empty, e.g. "   " gives
        // subSequence(3, 3). The end+1 is needed because the end index of subSequence is
        // exclusive.
        val chatText = text.subSequence(start, end + 1)

        val isEmpty = chatText.toString().isEmpty()
        activity.binding.sendButton.visibility =  if (isEmpty) View.GONE else View.VISIBLE
        activity.binding.sendButton.isEnabled =   !isEmpty
        // The voice button shows for empty input unless the chat is read-only, and admin mode
        // overrides read-only. The attach button also needs hideAttach to be false and has no
        // admin override.
        activity.binding.voiceButton.visibility = if (isEmpty && (!activity.isReadOnly || activity.adminMode)) View.VISIBLE else View.GONE
        activity.binding.attachButton.visibility = if (isEmpty && !activity.isReadOnly && !activity.hideAttach) View.VISIBLE else View.GONE

        if (!isEmpty){
            val typingTimeout = activity.typingTimeout
            val handler = activity.handler
            if (!activity.typingDisabled && !activity.isReadOnly) {
                val startTypingMessage = ChatMessage()
                startTypingMessage.type = "starttyping"
                startTypingMessage.chatId = activity.chatId
                // Nothing is sent while myApplication.connecting is false, and typingSent is then
                // left unchanged.
                if (myApplication.connecting) {
                    try {
                        // Removing the pending timeout before reposting it restarts the 3000 ms
                        // window on each keystroke instead of stacking runnables.
                        handler.removeCallbacks(typingTimeout)
                        if (!activity.typingSent)
                        myApplication.sendMessage(Gson().toJson(startTypingMessage))
                        handler.postDelayed(typingTimeout, 3000)
                    } catch (e: Exception) {}
                    // This is set after the try block, so the flag becomes true even if sending or
                    // posting threw.
                    activity.typingSent = true
                }
            }

        }


    }


}
