package app.story.credit

import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.story.StoryViewActivity

class PurchaseConfirmAction(
    val activity: StoryViewActivity,
    val packageCallback: PackageListCallback
) : Ca.p_2 {

    /**
     * Shows a confirm dialog naming the picked package; confirming runs PurchaseAction with the
     * raw pkg, which is cast only when tapped.
     */
    override fun g(item: Any?, pkg: Any?): Any? {
        item as String

        AppUiUtils.showConfirmDialog(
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
        return oa.n_2.a
    }
}
