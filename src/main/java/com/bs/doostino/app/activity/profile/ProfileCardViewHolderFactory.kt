/*
 * Creates each profile-card row by inflating item_profile_card through MiscUtils and wrapping it
 * in an EmptyViewHolder. viewType does not change the layout.
 */
package com.bs.doostino.app.activity.profile

import android.view.ViewGroup
import com.bs.doostino.app.R
import app.domaincheck.MiscUtils
import app.ui.handlers.EmptyViewHolder

class ProfileCardViewHolderFactory : (ViewGroup, Int) -> EmptyViewHolder {
    override fun invoke(parent: ViewGroup, viewType: Int): EmptyViewHolder {
        val view = MiscUtils.inflateView(parent, R.layout.item_profile_card, parent, false, "inflate(...)")
        return EmptyViewHolder(view)
    }
}
