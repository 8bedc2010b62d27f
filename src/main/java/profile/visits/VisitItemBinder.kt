/*
 * Binds one visit row: visitor name, verified or golden badge, online dot, avatar and like button
 * state, then the row's click handlers. Users who are neither VIP nor admin see the name blurred,
 * and their like and message taps open the fragment's upgrade dialog instead. Like taps go through
 * LikeClickListener with the row's holder so the reply can refresh that position.
 */
package profile.visits

import android.graphics.BlurMaskFilter
import android.view.View
import databinding.ItemProfileLikerBinding
import app.action.FragmentAction
import app.profile.ItemClickListener
import android.content.Intent
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.R
import com.bs.doostino.app.model.ProfileVisitResponse
import com.bs.doostino.app.model.Users
import com.bumptech.glide.Glide
import profile.visits.holder.ButtonClickListener
import profile.visits.holder.VisitViewHolder

class VisitItemBinder(val fragment: VisitFragment) : (VisitViewHolder, Int, ProfileVisitResponse.Visit) -> Unit {
    /**
     * with(parent) makes itemView below refer to the holder's root view, the same view the binding
     * wraps.
     */
    override fun invoke(parent: VisitViewHolder, position: Int, item: ProfileVisitResponse.Visit): Unit = with(parent) {
        val binding = ItemProfileLikerBinding.bind(parent.itemView)

        binding.name.text = item.visitor.name

        // The badge shows for verified or golden-star visitors, and golden star wins when choosing
        // the image.
        binding.badge.visibility = if (item.visitor.isVerified || item.visitor.isGoldenStar) View.VISIBLE else View.GONE
        if (item.visitor.isGoldenStar == true)
            binding.badge.setImageResource(R.drawable.ic_gold_badge)
        else
            binding.badge.setImageResource(R.drawable.c_verified_mark)

        binding.onlineIndicator.visibility = if (item.visitor.online.isStatus()) View.VISIBLE else View.GONE

        // Rows are recycled, so the previous visitor's image is cleared before the new one loads.
        binding.avatar.setImageDrawable(null)
        binding.likeIcon.setImageResource(if (item.isLiked) R.drawable.ic_unlike else R.drawable.ic_like)
        binding.likeIcon.setBackgroundResource(
            if (item.isLiked) R.drawable.vector_circle_orange_background else R.drawable.vector_outline_circle_orange
        )

        val isVip = AppPrefs.getProfile(binding.name.context).isVIP
        val isAdmin = AppPrefs.getProfile(binding.name.context).isAdmin

        // Names of visitors stay blurred unless the user is VIP or admin
        if (isVip || isAdmin) {
            // Clearing the filter matters because a recycled row may still carry the blur set in
            // the other branch.
            binding.name.paint.maskFilter = null
            binding.extra.visibility = View.GONE
        } else {
            // BlurMaskFilter is not drawn under hardware acceleration, so the view switches to a
            // software layer first.
            binding.name.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            val filter = BlurMaskFilter(24f, BlurMaskFilter.Blur.NORMAL)
            binding.name.paint.maskFilter = filter
            binding.extra.visibility = View.GONE
        }

        val avatar = item.visitor.getAvatar(Users.AvatarSize.Default)
        if (avatar == null) {
            binding.avatar.setImageResource(if (item.visitor.gender == "male") R.drawable.ic_user_male else R.drawable.ic_user_female)
        } else {
            binding.avatar.context?.let {
                // The avatar path is appended to the "server" preference, and the session token
                // goes in the t query parameter.
                val url = "${AppPrefs.getStringPref("server")}$avatar?t=${AppPrefs.getToken(binding.avatar.context).token}"

                Glide.with((binding.avatar.context)).load(url).into(binding.avatar)
            }
        }

        itemView.setOnClickListener(ItemClickListener(FragmentAction(fragment, 4), parent, 2))
        // A visitor's row shows its like and message buttons; a liker's row has the heart only.
        itemView.findViewById<View>(R.id.like_icon)?.visibility = View.VISIBLE
        itemView.findViewById<View>(R.id.message_icon)?.visibility = View.VISIBLE
        itemView.findViewById<View>(R.id.like_icon)?.setOnClickListener(
            ButtonClickListener(LikeClickListener(fragment, item), parent, R.id.like_icon)
        )
        // The VIP and admin flags used here are the ones read when the row was bound. The visitor
        // is looked up by the position reported at click time, not the bound item, and is passed
        // as the "Profile" extra.
        itemView.findViewById<View>(R.id.message_icon)?.setOnClickListener(
            ButtonClickListener({ _: View, pos: Int ->
                // VIP or admin: chat with the visitor; others get the upgrade dialog, as for likes.
                if (isVip || isAdmin) {
                    fragment.startActivity(Intent(fragment.requireContext(), ChatActivity::class.java)
                        .putExtra("Profile", fragment.adapter.visibleItems[pos].visitor))
                } else fragment.showUpgradeDialog()
            }, parent, R.id.message_icon)
        )
    }
}
