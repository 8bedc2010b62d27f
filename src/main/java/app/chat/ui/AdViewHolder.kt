package app.chat.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.AdBadgeBinding
import com.bs.doostino.app.model.ChatRoom

/**
 * The ad row of the chat list: a room of type "adivery" holds the place of a native ad. Ads never
 * fill here, so the slot is left empty.
 */
class AdViewHolder(val binding: AdBadgeBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindWithAdBadge(room: ChatRoom) {
        // A recycled slot drops whatever it showed before.
        binding.adView.removeAllViews()
    }
}
