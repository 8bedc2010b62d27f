/*
 * Wraps a JSON string and parses it with Gson into a Sender record, with its nested Config
 * key/value pairs, as soon as the event is constructed.
 */
package com.bs.doostino.app.event

import androidx.annotation.Keep
import com.google.gson.Gson

@Keep
class SenderEvent constructor(
   str: String
) {

    /**
     * Parsing runs during construction, so malformed JSON makes the constructor throw.
     */
    var sender : Sender = Gson().fromJson(str, Sender::class.java)

    data class Sender(
        val _id: String,
        val gender: String,
        val hasSubscription: Boolean,
        val isAdmin: Boolean,
        val isRestrict: Boolean,
        val isVerify: Boolean,
        val name: String,
        val picture: String,
        val picture256: String,
        val picture64: String,
        val subscribes: List<String>,
        val config:List<Config>,
        val version: Int
    )

    data class Config(val key:String,val value:String)

}
