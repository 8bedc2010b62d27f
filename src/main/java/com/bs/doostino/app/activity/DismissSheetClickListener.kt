/*
 * Click listener that dismisses the given bottom sheet dialog on any click, whatever view was
 * tapped.
 */
package com.bs.doostino.app.activity

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class DismissSheetClickListener(
    val sheet: BottomSheetDialog,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        sheet.dismiss()
    }

}
