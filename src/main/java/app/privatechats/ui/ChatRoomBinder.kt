/*
 * Binds one list row, with type choosing the screen: 0 fills a ChatRoomViewHolder for
 * UserPrivateChatFragment. Any other value fills an ItemViewHolder for AdminAvatarsActivity with a
 * user's name, online status, VIP and golden star marks, gender, age and avatar, then wires
 * approve, reject and row clicks. The first argument is the holder and the third is the item. The
 * holder kinds match those ViewHolderFactory creates for the same type number.
 */
package app.privatechats.ui

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import app.action.FragmentAction
import app.admin.actions.ApproveUserAction
import app.admin.actions.ItemViewHolder
import app.admin.actions.UserActionCallback
import app.click.ActionClickListener
import app.click.ClickListener
import app.domaincheck.show
import app.ui.handlers.ChatRoomViewHolder
import app.ui3.ImageLoader
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.admin.avatar.AdminAvatarsActivity
import com.bs.doostino.app.activity.privatechats.UserPrivateChatFragment
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.model.Users
import com.bs.doostino.app.myApplication
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.mmin18.widget.RealtimeBlurView

/**
 * target must be a UserPrivateChatFragment when type is 0 and an AdminAvatarsActivity otherwise. A
 * mismatch, or a holder or item of the wrong class, fails with ClassCastException in invoke. The
 * second argument is never read.
 */
class ChatRoomBinder(private val target: Any, private val type: Int) : (Any, Any, Any) -> Unit {
    override fun invoke(param1: Any, param2: Any, param3: Any) {
        when (type) {
            0 -> {
                val f = target as UserPrivateChatFragment
                val v = param1 as ChatRoomViewHolder
                val i = param3 as ChatRoom
                v.bind(i)
                // A row click goes through ItemActionHandler type 0, which looks up the room at
                // the clicked position and opens the delete request dialog. An avatar click goes
                // to ItemClickHandler type 0, which opens the profile sheet of the room's first
                // member.
                v.setItemClickListener(ItemActionHandler(f, 0))
                v.setViewClickListener(R.id.iv_avatar, ItemClickHandler(f, 0))
                Unit
            }
            else -> {
                val a = target as AdminAvatarsActivity
                val vh = param1 as ItemViewHolder
                val user = param3 as Users.User
                val root = vh.itemView

                // Every view of the item layout is required, as in its view binding
                fun <T : View> requireView(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
                    ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

                // Views whose result is not kept are still checked, so a layout lacking any of
                // them fails here with its resource name before any field is filled.
                requireView<RealtimeBlurView>(2131361960)
                requireView<Button>(R.id.item_avatars_approve)
                requireView<Button>(R.id.item_avatars_reject)
                val avatarView = requireView<ImageView>(R.id.iv_avatar)
                requireView<ImageView>(2131362344)
                requireView<ImageView>(2131362369)
                requireView<ImageView>(2131362384)
                val vipView = requireView<ImageView>(R.id.item_avatars_iv_vip)
                val goldenStarView = requireView<ImageView>(R.id.item_avatars_iv_golden_star)
                requireView<LinearLayout>(2131362494)
                requireView<LinearLayout>(2131362507)
                requireView<CardView>(2131362776)
                requireView<TextView>(2131363079)
                val genderView = requireView<TextView>(R.id.item_avatars_tv_gender)
                val nameView = requireView<TextView>(R.id.item_avatars_tv_name)
                val statusView = requireView<TextView>(R.id.item_avatars_iv_status)
                val ageView = requireView<TextView>(R.id.item_avatars_tv_age)

                nameView.text = user.name
                // When the online status is null, the status view's visibility is left as it was.
                user.online?.isStatus?.let { statusView.visibility = if (it) View.VISIBLE else View.GONE }
                vipView.visibility = if (user.isVIP) View.VISIBLE else View.GONE
                // female is replaced before male because male is a substring of female; in the
                // other order, female would have its tail rewritten and keep the fe prefix.
                genderView.text = "\u062c\u0646\u0633\u06cc\u062a: " + user.gender
                    .replace("female", "\u0632\u0646")
                    .replace("male", "\u0645\u0631\u062f")
                if (user.isGoldenStar) {
                    goldenStarView.setImageResource(R.drawable.gold_star)
                    goldenStarView.show()
                } else {
                    goldenStarView.visibility = View.GONE
                }
                // Going through Double and then Int drops any fraction, so an age of 23.7 shows as
                // 23.
                ageView.text = user.age.toDouble().toInt().toString()
                ageView.visibility = View.VISIBLE
                val avatarUrl = AppPrefs.getStringPref("server") + user.uploadedAvatar
                // The Glide request manager is shared through ImageLoader and is created once,
                // from the application context, on first use.
                if (ImageLoader.requestManager == null) {
                    ImageLoader.requestManager = Glide.with(myApplication.appContext!!)
                }
                // RGB_565 decodes at two bytes per pixel with no alpha, and DATA caches the
                // downloaded source rather than the decoded result.
                ImageLoader.requestManager!!.asBitmap().load(avatarUrl).format(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.DATA).into(avatarView)
                val apr = ApproveUserAction(a, user)
                root.findViewById<View?>(R.id.item_avatars_approve)?.setOnClickListener(ClickListener(apr, vh, 1))
                val re = UserActionCallback(a, user, 0)
                root.findViewById<View?>(R.id.item_avatars_reject)?.setOnClickListener(ClickListener(re, vh, 1))
                val re2 = FragmentAction(a, 1)
                root.setOnClickListener(ActionClickListener(re2, 1, vh))
                Unit
            }
        }
    }
}
