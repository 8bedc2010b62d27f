package com.bs.doostino.app.model

/**
 * One of the publisher's other apps listed on OtherMyAppActivity: its store id, name, description
 * and the drawable of its icon.
 */
data class OtherMyApp(
    val id: String,
    val name: String,
    val desc: String,
    val iconres: Int
)
