/*
 * Carries a list of stories plus a separate storiesCount; every Story field has a default, so a
 * Story can be built with no arguments.
 */
package com.bs.doostino.app.model

import java.io.Serializable

data class StoryResponse(
    val stories: List<Story>,
    val storiesCount: Int
) {
    data class Story(
        val _id: String? = null,
        val context: String? = null,
        val textColor: String? = null,
        val files: Files? = null,
        val regDate: String? = null,
        val isApproved: Boolean = false,
        val views: Int = 0,
        val user: Users.User? = null,
        var viewSetted: Boolean = false,
    ) : Serializable {
        /**
         * Files also implements Serializable because a Story holds one, and Java serialization of
         * a Story needs that field serializable too.
         */
        data class Files(
            val _id: String,
            val encoding: String,
            val filename: String,
            val mime: String,
            val originalFilename: String,
            val path: String,
            val size: String,
            val type: String
        ) : Serializable
    }
}
