/*
 * Adds chatId and messageId to the fields inherited from StatusResponse.
 */
package com.bs.doostino.app.model

data class SupportMessageResponse(
    val chatId: String,
    val messageId: String,
) : StatusResponse()
