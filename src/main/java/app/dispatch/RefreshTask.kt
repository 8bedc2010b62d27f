package app.dispatch

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bs.doostino.app.activity.chat.viewholder.OutcomingVoiceMessageViewHolder
import com.bs.doostino.app.model.ChatHistory
import java.io.File

/**
 * Posted to the main looper when a voice message's file has arrived (kind 4, the user's own voice
 * message): the row reads the file for its waveform and duration and shows its play button.
 */
class RefreshTask(
    private val target: Any,
    private val kind: Int,
    private val extra: Any?
) : Runnable {

    override fun run() {
        val holder = target as OutcomingVoiceMessageViewHolder
        val message = extra as ChatHistory? ?: return
        val adapter = holder.bindingAdapter ?: return
        val position = holder.bindingAdapterPosition
        // A row that left the list is not redrawn.
        if (position == RecyclerView.NO_POSITION) return
        holder.readAudioFile(message, File(holder.itemView.context.cacheDir.toString() + "/" + message.id))
        holder.playButton.visibility = View.VISIBLE
        holder.progressWheel.visibility = View.GONE
        adapter.notifyItemChanged(position)
    }
}
