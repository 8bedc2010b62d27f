package app.domaincheck

import app.action.Function1
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A tap on one row of an action sheet (BottomSheetHelper.showActionSheet): the sheet closes, then
 * onItemClick gets the row's label and its key, either of which is null when its list is.
 */
class ItemHolder(
    val labels: List<@JvmSuppressWildcards String>?,
    val sheet: BottomSheetDialog,
    val onItemClick: (Any?, Any?) -> Any?,
    val keys: List<@JvmSuppressWildcards Any?>?,
) : Function1<Int, Unit> {

    override fun invoke(p1: Int) {
        sheet.dismiss()
        onItemClick(labels?.get(p1), keys?.get(p1))
    }
}
