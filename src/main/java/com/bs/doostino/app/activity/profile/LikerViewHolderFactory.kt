/*
 * Inflates the liker item layout into the given parent without attaching it and wraps it in a
 * LikerViewHolder; the Int second argument does not affect the result.
 */
package com.bs.doostino.app.activity.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import app.click.LikerViewHolder

/** Creates the view holder of a liker item. */
class LikerViewHolderFactory : (Any?, Any?) -> Any? {
    override fun invoke(o: Any?, o1: Any?): Any? {
        val parent = o as ViewGroup
        o1 as Int
        return LikerViewHolder(
            LayoutInflater.from(parent.context).inflate(
                2131558774,
                parent,
                false
            )
        )
    }
}
