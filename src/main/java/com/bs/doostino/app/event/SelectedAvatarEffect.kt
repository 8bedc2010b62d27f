package com.bs.doostino.app.event

/**
 * The avatar effect the user picked; "none" clears it.
 */
data class SelectedAvatarEffect(
    val avatar: String?
)
