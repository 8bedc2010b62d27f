/*
 * Binds one recycler row for one of three screens, chosen by index: 0 is a user row on the admin
 * block list, 1 is an image row in the profile bottom sheet, and any other value is a liker row on
 * the likers screen. invoke receives the holder, the position (only cast) and the item. It finds
 * and fills the row's views, then wires listeners that call back into the owning screen, mostly
 * through ItemClickHandler. original must be the screen type that matches index, or the casts
 * throw ClassCastException.
 */
package app.adapter

import shop.ShopActions
import android.graphics.BlurMaskFilter
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.admin.handlers.AdminItemClickListener
import app.admin.handlers.AdminPaymentActionHandler
import app.click.ClickListener
import app.click.EffectsViewHolder
import app.click.ItemClickListener
import app.click.ItemLongClickListener
import app.domaincheck.hide
import app.domaincheck.loadProfileAvatar
import app.domaincheck.show
import app.profile.ProfileBottomSheet
import app.profile.likers.LikerClickListener
import app.profile.likers.ProfileLikersFragment
import app.ui3.ImageLoader
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.admin.blocklist.AdminUsersBlockActivity
import com.bs.doostino.app.activity.profile.WhoLikeMeHandler
import com.bs.doostino.app.model.ProfileLikerResponse
import com.bs.doostino.app.model.Users
import com.bumptech.glide.Glide
import com.github.mmin18.widget.RealtimeBlurView
import databinding.ItemProfileLikerBinding
import holders.UserHolder
import app.click.LikerViewHolder
import strings.StringJoiner

class ItemBinder(val original: Any?, val index: Int) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // same failure as a generated view binding when a view is missing
        fun missingView(view: View, id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        when (index) {
            0 -> {
                val activity = original as AdminUsersBlockActivity
                val holder = p1 as UserHolder
                // The position is cast to Int but never used.
                p2 as Int
                val user = p3 as Users.User
                val itemView = holder.itemView
                // Each lookup throws through missingView when the row lacks that id. The lookups
                // whose result is not assigned only confirm that the view exists.
                val blurView = ViewBindings.findChildViewById<RealtimeBlurView>(itemView, 2131361960) ?: missingView(itemView, 2131361960)
                ViewBindings.findChildViewById<Button>(itemView, 2131362012) ?: missingView(itemView, 2131362012)
                val avatarView = ViewBindings.findChildViewById<ImageView>(itemView, 2131362341) ?: missingView(itemView, 2131362341)
                val blockIcon = ViewBindings.findChildViewById<ImageView>(itemView, 2131362344) ?: missingView(itemView, 2131362344)
                ViewBindings.findChildViewById<ImageView>(itemView, 2131362365) ?: missingView(itemView, 2131362365)
                ViewBindings.findChildViewById<ImageView>(itemView, 2131362369) ?: missingView(itemView, 2131362369)
                val vipIcon = ViewBindings.findChildViewById<ImageView>(itemView, 2131362403) ?: missingView(itemView, 2131362403)
                ViewBindings.findChildViewById<ImageView>(itemView, 2131362404) ?: missingView(itemView, 2131362404)
                ViewBindings.findChildViewById<LinearLayout>(itemView, 2131362494) ?: missingView(itemView, 2131362494)
                ViewBindings.findChildViewById<LinearLayout>(itemView, 2131362504) ?: missingView(itemView, 2131362504)
                // Throws ClassCastException unless the row's root view is a ConstraintLayout.
                itemView as ConstraintLayout
                ViewBindings.findChildViewById<TextView>(itemView, 2131363079) ?: missingView(itemView, 2131363079)
                val nameText = ViewBindings.findChildViewById<TextView>(itemView, 2131363107) ?: missingView(itemView, 2131363107)
                val onlineView = ViewBindings.findChildViewById<TextView>(itemView, 2131363111) ?: missingView(itemView, 2131363111)
                val blockedText = ViewBindings.findChildViewById<TextView>(itemView, 2131363132) ?: missingView(itemView, 2131363132)

                nameText.text = user.name
                vipIcon.visibility = if (user.isVIP) View.VISIBLE else View.GONE
                // With online null, the online view keeps whatever visibility a recycled row left
                // on it.
                if (user.online != null) {
                    onlineView.visibility = if (user.online.isStatus) View.VISIBLE else View.GONE
                }

                // With blockedUp null, the blur keeps its earlier state; the text and icon are hidden.
                if (user.blockedUp != null) {
                    blockedText.text = user.blockedUp
                    blockedText.visibility = View.VISIBLE
                    blurView.hide()
                    // isActive true shows the unblock drawable; false shows the block drawable.
                    blockIcon.setImageResource(if (user.isActive) R.drawable.bg_green_un_block else R.drawable.bg_green_block)
                    blockIcon.show()
                } else {
                    blockedText.visibility = View.GONE
                    blockIcon.hide()
                }

                avatarView.loadProfileAvatar(user, Users.AvatarSize.Avatar256, true)

                // A row click runs ItemClickHandler case 0, which treats the Int it receives as a
                // position in adapter.visibleItems and opens a ProfileBottomSheet for that user.
                val clickHandler = ItemClickHandler(activity, 0)
                itemView.setOnClickListener(ClickListener(clickHandler, holder, 1))
            }

            1 -> {
                val sheet = original as ProfileBottomSheet
                val holder = p1 as EffectsViewHolder
                p2 as Int
                val item = p3 as String
                val itemView = holder.itemView
                val image = ViewBindings.findChildViewById<ImageView>(itemView, 2131362355) ?: missingView(itemView, 2131362355)
                ViewBindings.findChildViewById<ProgressBar>(itemView, 2131362724) ?: missingView(itemView, 2131362724)
                itemView as ConstraintLayout
                // The URL is the server pref, then "/", then the item. For example, a server S and
                // an item "e/1.png" give "S/e/1.png". The last argument is 8 dp converted to
                // pixels.
                ImageLoader.loadImage(
                    StringJoiner.join(AppPrefs.getStringPref("server"), "/", item),
                    image,
                    AppUiUtils.dpToPx(image.context, 8)
                )
                // The tap goes to AdminPaymentActionHandler case 2 and the long press to
                // ShopActions case 1. Both are set on the image view, found again by id.
                val clickAction = AdminPaymentActionHandler(sheet, 2)
                itemView.findViewById<View>(2131362355)?.setOnClickListener(ItemClickListener(clickAction, holder))
                val longClickAction = ShopActions(sheet, 1)
                itemView.findViewById<View>(2131362355)?.setOnLongClickListener(ItemLongClickListener(longClickAction, holder))
            }
            else ->{
                val fragment = original as ProfileLikersFragment
                val holder = p1 as LikerViewHolder
                p2 as Int
                val liker = p3 as ProfileLikerResponse.Liker
                val itemView = holder.itemView
                val binding = ItemProfileLikerBinding.bind(itemView)
                val starImage = binding.imgStar
                val icHeart = binding.imgHeart
                val userAvatar = binding.imgAvatar
                val user = liker.liker
                val nameText = binding.txtName
                nameText.text = user.name
                // The VIP and admin flags belong to the viewing user's stored profile, not to the
                // liker, and are read from AppPrefs once each.
                val vip = AppPrefs.getProfile(nameText.context).isVIP
                val admin = AppPrefs.getProfile(nameText.context).isAdmin
                val overlay = binding.overlay
                overlay.visibility = if (!admin && !vip) View.VISIBLE else View.GONE
                icHeart.setImageResource(if (liker.isLiked) R.drawable.ic_heart_checked else R.drawable.ic_heart_unchecked)
                icHeart.setBackgroundResource(if (liker.isLiked) R.drawable.bg_shape_ffffff else R.drawable.bg_shape_no_glass_ffffff)
                // The star shows for verified or golden-star users. Only the golden case sets its
                // drawable here.
                starImage.visibility = if (!user.isVerified && !user.isGoldenStar) View.GONE else View.VISIBLE
                if (user.isGoldenStar) {
                    starImage.setImageResource(R.drawable.bg_created_shield_gold)
                }
                binding.blurView.hide()
                overlay.visibility = View.GONE

                // blur the name for users that are neither VIP nor admin
                if (!vip && !admin) {
                    // BlurMaskFilter is not drawn under hardware acceleration on many Android
                    // versions, so the name switches to a software layer before the radius-24 blur
                    // is applied.
                    nameText.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    val filter = BlurMaskFilter(24f, BlurMaskFilter.Blur.NORMAL)
                    nameText.paint.maskFilter = filter
                } else {
                    // Clearing the filter stops a blurred name from a recycled row carrying over
                    // to a VIP or admin viewer.
                    nameText.paint.maskFilter = null
                }

                val size = Users.AvatarSize.Default
                // Without an avatar path, a placeholder is picked by gender. "male" gives icm; any
                // other value, null included, gives icf.
                if (user.getAvatar(size) == null) {
                    userAvatar.setImageResource(if (user.gender == "male") R.drawable.icm else R.drawable.icf)
                } else if (userAvatar.context != null) {
                    // The server, avatar path, "?t=" and token are joined with no separator added,
                    // unlike branch 1, which inserts "/".
                    Glide.with(userAvatar.context)
                        .load(AppPrefs.getStringPref("server") + user.getAvatar(size) + "?t=" + AppPrefs.getToken(userAvatar.context).token)
                        .into(userAvatar)
                }

                binding.onlineIndicator.visibility = if (user.online.isStatus) View.VISIBLE else View.GONE

                // A row click runs ItemClickHandler case 1. VIP or admin viewers open the liker's
                // profile; others see the VIP dialog.
                val clickHandler = ItemClickHandler(fragment, 1)
                itemView.setOnClickListener(ClickListener(clickHandler, holder, 3))

                // Three child views get their own click handlers. Only LikerClickListener receives
                // the liker itself; the others get just the fragment and index 1.
                holder.setOnChildClick(2131362341, WhoLikeMeHandler(fragment, 1))

                holder.setOnChildClick(2131362354, AdminItemClickListener(fragment, 1))

                holder.setOnChildClick(R.id.toggleLike, LikerClickListener(fragment, liker))
            }
        }
    }
}
