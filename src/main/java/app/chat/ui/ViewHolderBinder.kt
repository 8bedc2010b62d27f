/*
 * Binds one row for two screens, chosen by kind, matching the holders ViewHolderFactory3 builds
 * for the same kind. Kind 0 fills a HeaderViewHolder with a Users.User for MainTabsFragment, and
 * any other kind fills a NotificationViewHolder with a UserNotifsResponse.Notif for
 * NotificationsFragment. Each branch looks its views up one by one and stores the id in missingId
 * before each lookup. It returns Unit only when every view was found; otherwise control falls out
 * of the nested checks to a throw naming the first missing view. Since a row can be bound again,
 * the branches reset visibility, padding, paint filters and listeners that an earlier bind may
 * have changed.
 */
package app.chat.ui

import android.graphics.BlurMaskFilter
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.action.Function3
import app.domaincheck.hide
import app.domaincheck.loadProfileAvatar
import app.domaincheck.show
import app.notifs.NotificationItemClickListener
import app.notifs.NotificationViewHolder
import app.ui.NotificationClickHandler
import app.ui.NotificationsFragment
import app.ui.handlers.ChatClickListener
import app.ui.handlers.HeaderLongClickListener
import app.ui.handlers.HeaderViewHolder
import app.ui3.ImageLoader
import app.util3.AppUtils
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.model.UserNotifsResponse
import com.bs.doostino.app.model.Users
import com.bs.doostino.app.widgets.ProfileImage
import com.bs.doostino.app.widgets.StepsCircularProgressBar
import com.github.mmin18.widget.RealtimeBlurView

class ViewHolderBinder(
    val fragment: Fragment,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun apply(holder: Any?, position: Any?, data: Any?): Any? {
        when (kind) {
            0 -> {
                // The casts fix the contract: fragment must be MainTabsFragment, holder a
                // HeaderViewHolder, position an Int and data a Users.User, or ClassCastException
                // is thrown.
                val mainTabsFragment = fragment as MainTabsFragment
                val vh = holder as HeaderViewHolder
                position as Int
                val user = data as Users.User
                val itemView = vh.itemView
                // id of the view being looked up, reported when it is missing
                var missingId = 2131362341
                val profileImage = ViewBindings.findChildViewById<ProfileImage>(itemView, 2131362341)
                if (profileImage != null) {
                    missingId = 2131362404
                    val ivVerified = ViewBindings.findChildViewById<ImageView>(itemView, 2131362404)
                    if (ivVerified != null) {
                        missingId = 2131362485
                        val storiesProgress =
                            ViewBindings.findChildViewById<StepsCircularProgressBar>(itemView, 2131362485)
                        if (storiesProgress != null) {
                            // The item root must itself be a ConstraintLayout.
                            itemView as ConstraintLayout
                            missingId = 2131363107
                            val tvName = ViewBindings.findChildViewById<TextView>(itemView, 2131363107)
                            if (tvName != null) {
                                missingId = 2131363111
                                val storyBorder: View? = ViewBindings.findChildViewById<TextView>(itemView, 2131363111)
                                if (storyBorder != null) {
                                    storyBorder.visibility = View.GONE
                                    // Undo the home entry's name and avatar changes from a previous bind.
                                    tvName.visibility = View.VISIBLE
                                    profileImage.getImageView().setPadding(0, 0, 0, 0)
                                    // Three cases by id. A null id shows the profile saved in
                                    // AppPrefs, and "-1" shows the home2 drawable with no name.
                                    // Any other id is shown as a regular user with its own name,
                                    // badge and story ring.
                                    if (user.id == null) {
                                        // Fixed caption; the avatar comes from the profile saved
                                        // in AppPrefs, not from the bound user.
                                        tvName.text = "\u0627\u0633\u062a\u0648\u0631\u06cc \u0634\u0645\u0627"
                                        storyBorder.setBackgroundResource(R.drawable.story_view)
                                        val profile: Users.User = AppPrefs.getProfile(profileImage.context)
                                        profileImage.setUser(profile)
                                        // INVISIBLE rather than GONE keeps the progress ring's
                                        // space in the layout.
                                        storiesProgress.visibility = View.INVISIBLE
                                        ivVerified.hide()
                                    } else if (user.id == "-1") {
                                        tvName.visibility = View.GONE
                                        profileImage.getImageView().setImageResource(R.drawable.home2)
                                        // 16 dp converted to pixels is applied on all four sides,
                                        // shrinking the drawable inside the avatar; the padding
                                        // reset above removes it when the row is bound to another
                                        // entry.
                                        val i = AppUiUtils.dpToPx(profileImage.context, 16)
                                        profileImage.getImageView().setPadding(i, i, i, i)
                                        profileImage.getImageView().scaleType = ImageView.ScaleType.FIT_CENTER
                                    } else {
                                        tvName.text = user.name
                                        // Golden star takes priority: a user with both flags gets
                                        // the home2 icon, one with only isVerified gets
                                        // c_verified_mark, and one with neither hides the mark.
                                        ivVerified.visibility =
                                            if (user.isVerified || user.isGoldenStar) View.VISIBLE else View.GONE
                                        if (user.isGoldenStar) {
                                            ivVerified.setImageResource(R.drawable.home2)
                                        } else {
                                            ivVerified.setImageResource(R.drawable.c_verified_mark)
                                        }
                                        storyBorder.setBackgroundResource(R.drawable.story_view_fill)
                                        profileImage.setUser(user)
                                        storiesProgress.show()
                                        storiesProgress.setTotalStepsCount(user.storiesCount)
                                    }
                                    // Listeners are replaced on every bind so they capture this
                                    // row's current user. Both go on the view with the same id as
                                    // the profile image: the long press goes to
                                    // ProfileLongClickHandler and the tap to StoryClickAction.
                                    itemView.findViewById<View>(2131362341)?.setOnLongClickListener(
                                        HeaderLongClickListener(
                                            ProfileLongClickHandler(user, mainTabsFragment),
                                            vh
                                        )
                                    )
                                    itemView.findViewById<View>(2131362341)?.setOnClickListener(
                                        ChatClickListener(
                                            StoryClickAction(user, mainTabsFragment),
                                            0,
                                            vh
                                        )
                                    )
                                    return Unit
                                }
                            }
                        }
                    }
                }
                // Any failed lookup falls through to here, and missingId then holds the id of the
                // first view not found; views after it were never checked.
                val resourceName: String = itemView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else ->  {
                // Same contract for notifications: a NotificationsFragment, a
                // NotificationViewHolder, an Int position and a UserNotifsResponse.Notif.
                val notificationsFragment = fragment as NotificationsFragment
                val c2 = holder as NotificationViewHolder
                position as Int
                val notif = data as UserNotifsResponse.Notif
                val itemView = c2.itemView
                // Null when the notification has no body or the body has no user, and both cases
                // use the fallbacks below.
                val notifBodyUser = notif.body?.user
                // id of the view being looked up, reported when it is missing
                var missingId = 2131361960
                val blurView = ViewBindings.findChildViewById<RealtimeBlurView>(itemView, 2131361960)
                if (blurView != null) {
                    missingId = 2131362341
                    val ivAvatar = ViewBindings.findChildViewById<ImageView>(itemView, 2131362341)
                    if (ivAvatar != null) {
                        missingId = 2131362494
                        // This LinearLayout is only checked for presence and is not used
                        // afterwards.
                        if (ViewBindings.findChildViewById<LinearLayout>(itemView, 2131362494) != null) {
                            itemView as ConstraintLayout
                            missingId = 2131363074
                            val tvTitle = ViewBindings.findChildViewById<TextView>(itemView, 2131363074)
                            if (tvTitle != null) {
                                missingId = 2131363138
                                val tvName = ViewBindings.findChildViewById<TextView>(itemView, 2131363138)
                                if (tvName != null) {
                                    // VIP status is read from the saved profile on each bind, so a
                                    // change appears the next time the row is bound.
                                    val isVip = AppPrefs.getProfile(tvName.context).isVIP
                                    var name = notifBodyUser?.name
                                    // The name falls back in this order: the body user's name,
                                    // then body.message, then a fixed text. For example, a body
                                    // with no user and message "hi" shows "hi", and a missing body
                                    // shows the fixed text.
                                    if (notifBodyUser == null || name == null) {
                                        name = if (notif.body != null) {
                                            notif.body.message ?: "\u06a9\u0627\u0631\u0628\u0631 \u062d\u0630\u0641 \u0634\u062f\u0647"
                                        } else {
                                            "\u06a9\u0627\u0631\u0628\u0631 \u062d\u0630\u0641 \u0634\u062f\u0647"
                                        }
                                    }
                                    tvName.text = name
                                    tvTitle.context
                                    // Joins notif.title and the elapsed time since regDate,
                                    // formatted by AppUtils.formatElapsedTime, with " - ".
                                    val title = notif.title +
                                            " - " +
                                            AppUtils.formatElapsedTime(notif.regDate)
                                    tvTitle.text = title
                                    // Both equals checks can only be true when type is non-null.
                                    // So the blur branch runs exactly when the viewer is not VIP
                                    // and the body has some type; a null body or null type keeps
                                    // the name readable.
                                    if (!isVip && (notif.body?.type != null ||
                                                notif.body?.type.equals("profileLike", false) ||
                                                notif.body?.type.equals("profileView", false))
                                    ) {
                                        // 1 is View.LAYER_TYPE_SOFTWARE, so the name is drawn in
                                        // software and the 24 px BlurMaskFilter on its paint takes
                                        // effect. Mask filters are not applied by
                                        // hardware-accelerated drawing on older Android versions.
                                        tvName.setLayerType(1, null)
                                        val blurMaskFilter = BlurMaskFilter(24f, BlurMaskFilter.Blur.NORMAL)
                                        tvName.paint.setMaskFilter(blurMaskFilter)
                                        blurView.show()
                                        // Without an avatar a gender icon is used: "male" gives
                                        // icon_male and any other value, null included, gives
                                        // icon_female. With an avatar the user object itself is
                                        // passed, at a size of 50 dp.
                                        ImageLoader.loadImage(
                                            if (notifBodyUser?.avatar == null) {
                                                if (notifBodyUser?.gender == "male") R.drawable.icon_male else R.drawable.icon_female
                                            } else {
                                                notifBodyUser
                                            },
                                            ivAvatar,
                                            AppUiUtils.dpToPx(ivAvatar.context, 50)
                                        )
                                    } else {
                                        // Undoes blur state a previous bind may have left: the
                                        // overlay hides, the mask filter is cleared and
                                        // invalidate() redraws the name without it.
                                        blurView.hide()
                                        tvName.paint.setMaskFilter(null)
                                        tvName.invalidate()
                                        if (notifBodyUser != null) {
                                            ivAvatar.loadProfileAvatar(
                                                notifBodyUser,
                                                Users.AvatarSize.Avatar256,
                                                true
                                            )
                                        }
                                    }
                                    // The click listener is rebuilt on each bind around a
                                    // NotificationClickHandler for this fragment.
                                    itemView.setOnClickListener(
                                        NotificationItemClickListener(
                                            NotificationClickHandler(notificationsFragment), 0, c2
                                        )
                                    )
                                    return Unit
                                }
                            }
                        }
                    }
                }
                // As in the header branch, this names the first view that could not be found.
                val resourceName: String = itemView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
