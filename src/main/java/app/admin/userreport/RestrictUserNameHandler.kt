/*
 * Restricts the user at a stored row with a text containing اسم but not عکس, so only the name
 * follow-up runs in RestrictUserCallback.
 */
package app.admin.userreport

class RestrictUserNameHandler(
    private val fragment: AdminUserReportFragment,
    private val position: Int
) : (Int) -> Unit {
    override fun invoke(blockDays: Int) {
        fragment.restrictUser(
            fragment.adapter.visibleItems[position],
            "اسم پروفایل شما نامناسب بود، اسم باید واقعی باشه بدون مخفف و صفت و ...",
            position,
            blockDays
        )
    }
}
