package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bs.doostino.app.R
import noticeholders.NoticeViewHolder

/** Makes the notice rows of NoticeFragment's list; every row has the same layout. */
class NoticeDataSource : (ViewGroup, Int) -> Any? {
    override fun invoke(parent: ViewGroup, viewType: Int): Any? =
        NoticeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.notification_item, parent, false))
}
