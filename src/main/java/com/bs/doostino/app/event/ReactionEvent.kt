/*
 * Event for one message's reactions that turns an arbitrary reactions payload into an
 * integer-keyed count map at construction and keeps the list of reacting users alongside it.
 */
package com.bs.doostino.app.event

import androidx.annotation.Keep

import com.bs.doostino.app.model.ChatHistory
import com.google.gson.Gson

import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

@Keep
class ReactionEvent(chatId: String, messageId: String, data: Any, reactionUsers: List<ChatHistory.ReactionUsers>) {

    var chatId : String?
    var messageId : String?
    private var emojis: HashMap<Int?,Int?> = HashMap()
    private var reactions: Any = data
    fun getReactions(): HashMap<Int?, Int?> {
        return emojis
    }
    var reactionUsers : List<ChatHistory.ReactionUsers>
    init{
            this.chatId = chatId
            this.messageId = messageId
            this.reactionUsers = reactionUsers
            // The payload goes through Gson to JSON text and is read back as a JSONObject, so a
            // map {"3":5} yields emojis {3=5}. A JSONException stops the loop and leaves emojis
            // with only the entries read before it.
            try {
                val json = JSONObject(Gson().toJson(this.reactions))
                val keys = json.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = json.getInt(key)
                    emojis[key.toInt()] = value
                }
            } catch (e: JSONException) {
            }
        }
    }
