package com.bs.doostino.app.activity

import com.bs.doostino.app.fragment.FragmentAction

/**
 * A tap on a ready-message row: the row's position picks the message from [ReadyMessages] and the
 * callback gets its text and index.
 */
class SplashItemAction(private val callback: FragmentAction) : (Int) -> Unit {
    override fun invoke(position: Int) {
        callback.onItemSelected(ReadyMessages.messages[position], position)
    }
}
