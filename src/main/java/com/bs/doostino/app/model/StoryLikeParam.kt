/*
 * Parameters for a story like action; storyId may be null.
 */
package com.bs.doostino.app.model

data class StoryLikeParam(
    val action: String,
    val storyId:String?
)
