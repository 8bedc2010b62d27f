/*
 * Decides what a tap on a profile story cell does. An empty slot, meaning the item at p in
 * storyAdapter.visibleItems has no _id, works only for golden-star or admin profiles. Those
 * profiles need a default-size avatar before pickImageFor("story") opens, and everyone else gets a
 * purchase prompt. A filled cell opens StoryViewActivity with the story given at construction.
 */
package com.bs.doostino.app.activity.profile

import android.content.Intent
import android.view.View
import app.ui.listener.MenuListener
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.story.StoryViewActivity
import com.bs.doostino.app.model.StoryResponse
import com.bs.doostino.app.model.Users

class StoryClickHandler(
    private val activity: ProfileActivity,
    private val story: StoryResponse.Story
) : Function2<View, Int, Unit> {
    override fun invoke(v: View, p: Int) {
        with(activity) {
            if (storyAdapter.visibleItems[p]._id == null) {
                // Eligibility and the avatar are both read from the profile stored in AppPrefs,
                // which each call fetches anew.
                if (AppPrefs.getProfile(activity).isGoldenStar || AppPrefs.getProfile(activity).isAdmin) {
                    if (AppPrefs.getProfile(activity).getAvatar(Users.AvatarSize.Default) == null) {
                        AppUiUtils.showConfirmDialog(this,
                            getString(R.string.dialog_title_gallery_need),
                            null, getString(R.string.txt_update_profile),
                            "عکس پروفایل نداری!\n\nبرای اینکه بازخورد استوری هات بیشتر بشه اول عکس پروفایل مناسب بذار بعد اقدام برای استوری گذاشتن کن.",
                            null, R.drawable.ic_profile)
                    } else {
                        pickImageFor("story")
                    }
                } else {
                    AppUiUtils.showConfirmDialog(this,
                        "خرید با تخفیف", getString(R.string.dialog_title_gallery_need),
                        getString(R.string.txt_yes_upgrade),
                        "✅ با خرید \"نشان طلایی\" میتونی استوری بذاری،\n\nپروفایلت میاد صفحه اول برنامه و همه ۵۰ هزار کاربر فعال روزانمون عکس ها و استوری هاتو میبینن😍🥳",
                        MenuListener(activity, 5), 0)
                }
            } else {
                // Both extras go through the Intent, so the story and the stored profile must be
                // serializable or parcelable types.
                activity.startActivity(Intent(activity, StoryViewActivity::class.java)
                    .putExtra("Stories", story).putExtra("Profile",
                        AppPrefs.getProfile(activity)))
            }
        }
    }
}
