/*
 * Process-wide ready-message list and its display adapter, shared by the edit screens.
 */
package com.bs.doostino.app.activity

import app.adminchat.RoomViewHolder
import app.list.FilterableAdapter2

object ReadyMessages {
    var messages = mutableListOf<String>()
    lateinit var adapter: FilterableAdapter2<String, RoomViewHolder>
}
