package app.chat.ui

import android.view.ViewGroup
import app.ui.handlers.ChatRoomViewHolder

/**
 * Creates the view holder for a chat room row.
 */
class ViewHolderFactory2 : (ViewGroup, Int) -> ChatRoomViewHolder {
    /**
     * viewType is ignored, so every row gets the same chat room holder.
     */
    override fun invoke(parent: ViewGroup, viewType: Int): ChatRoomViewHolder {
        return ChatRoomViewHolder.Factory.create(parent)
    }
}
