/*
 * Decides what a tap on a profile gallery cell does. An empty slot leads to an upgrade prompt, an
 * avatar-needed notice or the image picker, and a filled cell opens its photo full screen.
 * Position p picks the cell in galleryAdapter.visibleItems, and the gallery item given at
 * construction supplies the picture path.
 */
package com.bs.doostino.app.activity.profile

import android.content.Intent
import android.view.View
import app.ui.listener.MenuListener
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.ZoomImageActivity
import com.bs.doostino.app.model.Users

class GalleryClickHandler(
    private val activity: ProfileActivity,
    private val gallery: Users.User.Gallery
) : Function2<View, Int, Unit> {
    override fun invoke(v: View, p: Int) {
        with(activity) {
            if (galleryAdapter.visibleItems[p]._id == null) {
                // Example: one uploaded photo plus the empty slot makes size 2, so a non-VIP user
                // gets the upgrade dialog instead of adding a second photo.
                if (galleryAdapter.visibleItems.size >= 2 && !currentUser?.isVIP!!) {
                    AppUiUtils.showConfirmDialog(this,
                        getString(R.string.dialog_title_adv_need), getString(
                            R.string.txt_premium_qmsg),
                        getString(R.string.txt_yes_upgrade),
                        getString(R.string.txt_get_premium_now),
                        MenuListener(this, 5), 0)
                } else {
                    // Reads the profile stored in AppPrefs rather than currentUser, so an avatar
                    // must be saved there before gallery uploads open.
                    if (AppPrefs.getProfile(activity).avatar == null) {
                        AppUiUtils.showConfirmDialog(this,
                            getString(R.string.dialog_title_gallery_need),
                            null, null,
                            "برای گذاشتن عکس های بیشتر تو این قسمت اول باید عکس پروفایل اصلیتو بذاری، عکس اصلی پروفایل رو که گذاشتی میتونی از اینجا عکس های بیشتری تو گالری خودت اضافه کنی.",
                            null, R.drawable.ic_gallery_add)
                    } else {
                        pickImageFor("gallery")
                    }
                }
            } else {
                // The URL is the "server" preference joined directly to the picture path, with no
                // separator added.
                activity.startActivity(Intent(activity, ZoomImageActivity::class.java)
                    .putExtra("Image", AppPrefs.getStringPref("server") + gallery.picture))
            }
        }
    }
}
