/*
 * Creates a row holder by inflating the support chat item layout against the parent without
 * attaching it, so the list decides when to attach the row.
 */
package com.bs.doostino.app.activity

import android.view.ViewGroup
import com.bs.doostino.app.R
import app.adminchat.RoomViewHolder
import app.domaincheck.MiscUtils

class ViewHolderCreator : (ViewGroup, Int) -> RoomViewHolder {
    override fun invoke(parent: ViewGroup, position: Int): RoomViewHolder {
        return RoomViewHolder(MiscUtils.inflateView(parent, R.layout.item_chat_support, parent, false, "inflate(...)"))
    }
}
