/*
 * Decides what a tap on a story list entry does from the captured user alone; the index argument
 * is never read. Verified users are ignored. A null id opens ProfileActivity with no extras when
 * storiesCount is 0, and the story viewer otherwise. The id "-1" shows the gold badge dialog. Any
 * other user opens the story viewer when they have stories and a profile bottom sheet when they
 * have none.
 */
package app.chat.ui

import android.content.Intent
import app.profile.ProfileBottomSheet
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.activity.story.StoryViewActivity
import com.bs.doostino.app.model.Users

/**
 * Click on an item of the story list: opens the own profile, the story viewer,
 * the gold badge dialog or the user's profile sheet.
 */
class StoryClickAction(
    val user: Users.User,
    val fragment: MainTabsFragment
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        if (user.isVerified) {
            return
        }

        if (user.id == null) {
            if (user.storiesCount == 0) {
                fragment.startActivity(
                    Intent(
                        fragment.requireActivity(),
                        ProfileActivity::class.java
                    )
                )
            } else {
                val intent = Intent(
                    fragment.requireActivity(),
                    StoryViewActivity::class.java
                )

                // The whole user object is stored under the "Profile" key, so Users.User must be
                // Parcelable or Serializable for putExtra to accept it.
                intent.putExtra("Profile", user)
                fragment.startActivity(intent)
            }
        } else if (user.id == "-1") {

            // The dialog's button is handled by MainTabsDialogAction with kind 0.
            // setCancelable(true) lets the back key close the dialog.
            AppUiUtils.showImageDialog(
                fragment.requireActivity(),
                "خرید نشان طلایی",
                "جای پروفایلت اینجا خالیه ✨",
                "کاربرایی که توی این لیست می\u200cبینی، نشان طلایی دارن 👑\n\nتو هم با خرید نشان طلایی، پروفایلت توی همین لیست نمایش داده می\u200cشه، فرصت بیشتری برای دیده\u200cشدن پیدا می\u200cکنی و می\u200cتونی استوری بذاری",
                MainTabsDialogAction(fragment, 0),
                R.drawable.ic_sample_story,
            ).dialog.setCancelable(true)
        } else if (user.storiesCount > 0) { // If user has story
            val intent = Intent(
                fragment.requireActivity(),
                StoryViewActivity::class.java
            )

            intent.putExtra("Profile", user)
            fragment.startActivity(intent)
        } else { // If user don't have story
            val activity = fragment.requireActivity()
            // Fails early if the view binding is not set up yet
            fragment.binding
            // The sheet is built for this user, and its dismissal is passed to
            // ProfileSheetDismissListener with the fragment.
            ProfileBottomSheet(
                activity,
                user
            )
                .setOnDismissListener(ProfileSheetDismissListener(fragment))
        }
    }
}
