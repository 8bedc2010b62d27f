package com.bs.doostino.app.fragment

/** Told which ready message the admin picked: its text and its index in the list. */
fun interface FragmentAction {
    fun onItemSelected(item: String, index: Int)
}
