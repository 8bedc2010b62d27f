/*
 * Typed list of reply wrappers, each item holding one Reply with an id and a message.
 */
package com.bs.doostino.app.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
class NewReplyResult : ArrayList<NewReplyResult.NewReplyResultItem>() {
    data class NewReplyResultItem(val reply: Reply)

    /**
     * The message is typed Any, so callers must check its runtime type.
     */
    @Keep
    data class Reply(
        @SerializedName("id")
        val id: String,
        @SerializedName("message")
        val message: Any
    )
}
