/*
 * Restricts the user at a stored row position with a text containing both اسم and عکس, so
 * RestrictUserCallback runs the name and avatar follow-ups.
 */
package app.admin.userreport

class RestrictUserNameAndPhotoHandler(
    private val fragment: AdminUserReportFragment,
    private val position: Int
) : (Int) -> Unit {
    override fun invoke(blockDays: Int) {
        fragment.restrictUser(
            fragment.adapter.visibleItems[position],
            "اسم پروفایل شما نامناسب بود، اسم باید واقعی باشه بدون مخفف و صفت و ...\n" +
                    "عکس پروفایل شما نامناسب بود، عکس باید از چهره شما و بصورت واضح باشد",
            position,
            blockDays
        )
    }
}
