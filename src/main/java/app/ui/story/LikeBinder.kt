/*
 * Binds one story like to a liker row. Name, badge, avatar, blur and online dot are set on every
 * call, because RecyclerView reuses rows and any field left untouched would keep the previous
 * liker's state. StoryLikesFragment hands this to its adapter, and row clicks go back to that
 * fragment through LikeActions type 0.
 */
package app.ui.story

import android.graphics.BlurMaskFilter
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.R
import com.bs.doostino.app.model.StoryLikeResponse
import com.bs.doostino.app.model.Users
import com.bumptech.glide.Glide
import databinding.ItemProfileLikerBinding
import app.domaincheck.hide
import app.action.Function3
import viewholder.ItemClickListener
import viewholder.LikeViewHolder

class LikeBinder(private val fragment: StoryLikesFragment) : Function3<LikeViewHolder, Int, StoryLikeResponse.Like, Unit> {
    override fun apply(
        holder: LikeViewHolder,
        position: Int,
        item: StoryLikeResponse.Like
    ): Unit {
        val itemView = holder.itemView
        val binding = ItemProfileLikerBinding.bind(itemView)
        val avatar = binding.avatar
        val user = item.liker
        val summary = binding.summary
        summary.hide()
        val nameText = binding.nameText
        nameText.text = user.name
        // The viewer's own stored profile, not the liker's, decides whether names are readable.
        var vip = AppPrefs.getProfile(nameText.context).isVIP
        var admin = AppPrefs.getProfile(nameText.context).isAdmin
        val badge = binding.badge
        // The badge is shown when the liker is verified, golden star or both; golden star picks
        // the image.
        badge.visibility = if (!user.isVerified && !user.isGoldenStar) 8 else 0
        if (user.isGoldenStar) {
            badge.setImageResource(2131231158)
        } else {
            // A recycled row gets the layout's verified mark back.
            badge.setImageResource(R.drawable.c_verified_mark)
        }
        val extra = binding.extra
        extra.hide()
        val divider = binding.divider
        divider.visibility = 8
        if (vip || admin) {
            // Clearing the filter matters on reused rows that were blurred for an earlier liker.
            nameText.getPaint().setMaskFilter(null)
        } else {
            // Names stay blurred for users who are neither VIP nor admin
            nameText.setLayerType(1, null)
            // A software layer is set just before this, since BlurMaskFilter has no effect under
            // hardware acceleration.
            val blur = BlurMaskFilter(24f, BlurMaskFilter.Blur.NORMAL)
            nameText.getPaint().setMaskFilter(blur)
        }
        // With no avatar, a placeholder is chosen by gender; only the exact string "male" picks
        // the first image.
        if (user.getAvatar(Users.AvatarSize.Default) == null) {
            avatar.setImageResource(if (user.gender == "male") 2131231214 else 2131231205)
        } else if (avatar.context != null) {
            // For server value S, path P and token T, the URL is S then P then ?t=T, with no
            // separator added between S and P.
            val url =
                AppPrefs.getStringPref("server") + user.getAvatar(Users.AvatarSize.Default) + "?t=" + AppPrefs.getToken(
                    avatar.context
                ).token
            Glide.with(avatar.context).load(url).into(avatar)
        }
        val onlineDot = binding.onlineDot
        onlineDot.visibility = if (!user.online.isStatus) 8 else 0
        holder.itemView.setOnClickListener(
            ItemClickListener(
                LikeActions(
                    fragment,
                    0
                ), holder, 0
            )
        )
        return Unit
    }
}
