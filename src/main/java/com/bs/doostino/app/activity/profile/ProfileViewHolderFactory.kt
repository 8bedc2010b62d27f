/*
 * Inflates one of two item layouts into the given parent without attaching it, and wraps it in a
 * ProfileViewHolder when mode is 0 or a PackageViewHolder otherwise; only mode decides, and the
 * Int second argument does not affect the choice.
 */
package com.bs.doostino.app.activity.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.handlers.PackageViewHolder
import profileholders.ProfileViewHolder

/** Creates the item view holder used by [ProfileActivity] (mode 0) or by the main screen. */
class ProfileViewHolderFactory(val mode: Int) : (Any?, Any?) -> Any? {

    override fun invoke(o: Any?, o1: Any?): Any? {
        val parent = o as ViewGroup
        o1 as Int
        return when (mode) {
            0 -> ProfileViewHolder(
                LayoutInflater.from(parent.context).inflate(2131558767, parent, false)
            )

            else -> PackageViewHolder(
                LayoutInflater.from(parent.context).inflate(2131558694, parent, false)
            )
        }
    }
}
