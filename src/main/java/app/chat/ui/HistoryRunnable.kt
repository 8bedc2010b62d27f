package app.chat.ui

import android.view.View
import app.network2.ApiClient
import app.ui.listener.ChatHistoryCallback
import com.bs.doostino.app.activity.chat.viewholder.IncomingVoiceMessageViewHolder
import com.bs.doostino.app.event.RemoveHistoryEvent
import com.bs.doostino.app.model.ChatHistory
import java.io.File
import java.util.Objects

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

            // This refetches the room named in the removal event. The callback gets kind 1 and
            // roomId.
            ApiClient.getApiCalls(context.requireContext()).ChatList(roomId)

                .enqueue(ChatHistoryCallback(context, 1, roomId))

        }

        1 -> {

            val completionHandler = target as G.b0_2
            val chatId = extra as E.Q_2.h_2

            val viewClient = completionHandler.f()

            // Both values are checked here, so a null fails with NullPointerException before a()
            // is called.
            Objects.requireNonNull(viewClient)

            Objects.requireNonNull(chatId)

            viewClient.a(chatId)

        }

        2 -> {

            val viewModelStore = target as androidx.fragment.app.N_2
            val viewModelKey = extra as androidx.fragment.app.N_2.b_2

            // The same key is removed from both b and c.
            viewModelStore.b.remove(viewModelKey)
            viewModelStore.c.remove(viewModelKey)

        }

        else -> {

            val imageView = (target as IncomingVoiceMessageViewHolder).playIcon

            (target as IncomingVoiceMessageViewHolder).apply {

                val adapter = s

                // Nothing happens when s or extra is null.
                if (adapter != null && extra != null) {

                    val position = h()

                    // When position is -1 there is no valid row, so the view is left unchanged.
                    if (position != -1) {

                        // The audio file sits in the cache directory and is named by the message
                        // id.
                        val audioFile = File(imageView.context.cacheDir.toString() + "/" + (extra as ChatHistory).id)

                        loadAudio(extra, audioFile)

                        target.playIcon.visibility = View.VISIBLE

                        dloadProgressBar.visibility = View.GONE

                        adapter.g(position)

                    }

                }

            }

        }

    }

    }

}
