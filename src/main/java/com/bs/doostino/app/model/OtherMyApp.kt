package com.bs.doostino.app.model

/**
 * One of the developer's other apps on the "other apps" screen: its Myket package id, name,
 * one-line description and the drawable of its icon.
 */
data class OtherMyApp(
    val id: String,
    val name: String,
    val desc: String,
    val iconres: Int
)
