/*
 * Called with the label and package picked in the action sheet. It shows a confirmation dialog
 * that quotes the label, and its confirm button runs PurchaseAction for the same package.
 */
package app.story.credit

import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.story.StoryViewActivity

class PurchaseConfirmAction(
    val activity: StoryViewActivity,
    val packageCallback: PackageListCallback
) : Function2<Any?, Any?, Any?> {

    override fun invoke(item: Any?, pkg: Any?): Any? {
        // The cast makes item a String for the message below and throws if the sheet passes
        // anything else.
        item as String

        AppUiUtils.showActionDialog(
            activity,
            "فعال کن",
            "فعلا نه",
            null,
            "افزایش بازدید",
            "پکیج '$item'" +
                    "\n فعال شود؟",
            null,
            PurchaseAction(packageCallback, pkg),
            null,
            null,
            R.drawable.ic_chart,
            null
        ).show()
        // Function2 must return a value, and Unit stands in for no result.
        return Unit
    }
}
