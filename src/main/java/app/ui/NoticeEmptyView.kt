package app.ui

import com.bs.doostino.app.model.Notice
import noticeholders.NoticeViewHolder

/** Binds one notice of NoticeFragment's list into its row. */
class NoticeEmptyView : (NoticeViewHolder, Int, Notice) -> Any? {
    override fun invoke(holder: NoticeViewHolder, position: Int, notice: Notice): Any? {
        holder.bind(notice)
        return Unit
    }
}
