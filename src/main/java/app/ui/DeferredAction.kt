package app.ui

import com.bs.doostino.app.activity.notification.fragment.NoticeFragment

/**
 * NoticeFragment's list reached its end (kind 0): the next page is loaded. While nothing has been
 * loaded, the page is not advanced, so the first page is never skipped.
 */
class DeferredAction(private val fragment: NoticeFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (fragment.notices.isEmpty()) return
        fragment.page++
        fragment.loadNotices()
    }
}
