package com.bs.doostino.app.ui3

/** Told the new value (an index or a count) whenever a picker or counter changes. */
interface IntListener {
    fun onValueChanged(index: Int)
}
