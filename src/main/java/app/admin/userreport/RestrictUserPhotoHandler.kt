/*
 * Used by onPosition; the row is read when the dialog confirms, and its text containing عکس
 * triggers the avatar delete.
 */
package app.admin.userreport

class RestrictUserPhotoHandler(
    private val fragment: AdminUserReportFragment,
    private val position: Int
) : (Int) -> Unit {
    override fun invoke(blockDays: Int) {
        fragment.restrictUser(
            fragment.adapter.visibleItems[position],
            "عکس پروفایل شما نامناسب بود، عکس باید از چهره شما و بصورت واضح باشد",
            position,
            blockDays
        )
    }
}
