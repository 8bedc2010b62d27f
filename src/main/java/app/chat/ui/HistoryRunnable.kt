/*
 * Runs one of two deferred tasks chosen by kind. Kind 0 fetches the chat list for the room id in a
 * RemoveHistoryEvent and passes the result to ChatHistoryCallback with kind 1. Any other kind
 * loads a voice message's audio from a cache file and restores the play icon.
 */
package app.chat.ui

import android.view.View
import app.network2.ApiClient
import app.ui.listener.ChatHistoryCallback
import com.bs.doostino.app.activity.chat.viewholder.IncomingVoiceMessageViewHolder
import com.bs.doostino.app.event.RemoveHistoryEvent
import com.bs.doostino.app.model.ChatHistory
import java.io.File

class HistoryRunnable(

    private val target: Any,

    private val kind: Int,

    private val extra: Any?

) : Runnable {

    override fun run() {

    when (kind) {

        0 -> {

            val context = target as ChatListFragment
            val roomId = (extra as RemoveHistoryEvent).chatId

            ApiClient.getApiCalls(context.requireContext()).ChatList(roomId)

                .enqueue(ChatHistoryCallback(context, 1, roomId))

        }

        else -> {

            val imageView = (target as IncomingVoiceMessageViewHolder).playIcon

            (target as IncomingVoiceMessageViewHolder).apply {

                val adapter = bindingAdapter

                // Skips the work when the holder is no longer bound to an adapter or no message
                // was given.
                if (adapter != null && extra != null) {

                    val position = bindingAdapterPosition

                    // Position -1 means the holder has no bound position, so there is no row to
                    // refresh.
                    if (position != -1) {

                        // The file name is the message id, so id abc maps to cacheDir/abc.
                        val audioFile = File(imageView.context.cacheDir.toString() + "/" + (extra as ChatHistory).id)

                        loadAudio(extra, audioFile)

                        target.playIcon.visibility = View.VISIBLE

                        progressWheel.visibility = View.GONE

                        adapter.notifyItemChanged(position)

                    }

                }

            }

        }

    }

    }

}
