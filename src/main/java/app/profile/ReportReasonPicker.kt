package app.profile

import android.view.View
import app.domaincheck.BottomSheetHelper
import com.zyyoona7.popup.EasyPopup

/**
 * "Report" in the menu of the sheet's report button, the one its report tooltip points at ("if a
 * user's name or photo is inappropriate, report it here"): the menu closes, those reasons show in
 * an action sheet, and the chosen one goes to the server through [ReportSubmitter].
 */
class ReportReasonPicker(private val sheet: ProfileBottomSheet, private val menu: EasyPopup) : View.OnClickListener {

    override fun onClick(v: View?) {
        menu.dismiss()
        BottomSheetHelper.showActionSheet(
            sheet.context,
            "گزارش این شخص",
            null,
            listOf("اسم پروفایل این شخص نامناسب است", "عکس پروفایل این شخص نامناسب است"),
            null,
            null,
            ReportSubmitter(sheet)
        )
    }
}
