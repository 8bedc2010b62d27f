package com.bs.doostino.app.activity.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import app.action.Function2
import app.ui.handlers.EmptyViewHolder
import com.bs.doostino.app.R

/** Creates the holder of one effect in the avatar-effect sheet; EffectItemBinder fills it. */
class EffectViewHolderFactory : Function2<ViewGroup, Int, EmptyViewHolder> {
    override fun apply(p1: ViewGroup, p2: Int): EmptyViewHolder =
        EmptyViewHolder(LayoutInflater.from(p1.context).inflate(R.layout.avatar_effect_item, p1, false))
}
