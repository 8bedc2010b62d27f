/*
 * Opens a popup menu anchored to a gallery cell's options button. Its first button deletes that
 * photo through GalleryDeleteClickListener, which gets the popup, the activity, the cell position
 * p and the gallery item.
 */
package com.bs.doostino.app.activity.profile

import android.view.View
import com.zyyoona7.popup.EasyPopup
import com.bs.doostino.app.R
import com.bs.doostino.app.model.Users

class GalleryOptionsHandler(
    private val activity: ProfileActivity,
    private val gallery: Users.User.Gallery
) : Function2<View, Int, Unit> {
    override fun invoke(v: View, p: Int) {
        with(activity) {
            val bindingMenu = EasyPopup().apply {
                setContentView(activity, R.layout.profile_gallery_menu)
                setAnimationStyle(R.style.PopupMenu)
                setFocusAndOutsideEnable(true)
                // apply() finishes the settings before the popup's views are looked up and shown.
                apply()
            }
            bindingMenu.findViewById<View>(R.id.button1).setOnClickListener(
                GalleryDeleteClickListener(bindingMenu, this, p, gallery))
            bindingMenu.showAtAnchorView(v, 2, 4)
        }
    }
}
