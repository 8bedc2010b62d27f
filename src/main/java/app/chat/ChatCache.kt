package app.chat

/** Chat views kept by chat id; ActionRunner kind 1 has each refresh itself from its chat. */
class ChatCache {
    var cache: MutableMap<String, Entry>? = null

    fun interface Entry {
        fun refresh()
    }
}
