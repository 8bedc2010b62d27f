package app.ui.story

import androidx.recyclerview.widget.RecyclerView
import app.domaincheck.hide
import app.domaincheck.loadProfileAvatar
import app.profile.ProfileBottomSheet
import com.bs.doostino.app.activity.admin.imeiuser.IMEIUserUserListActivity
import com.bs.doostino.app.model.Users
import databinding.ItemProfileLikerBinding

/**
 * Binds one row of the users that share a device (IMEIUserUserListActivity, kind 1): avatar, name,
 * verified badge and online dot; a tap opens that user's profile sheet.
 */
class ItemClickListener(
    private val activity: IMEIUserUserListActivity,
    private val kind: Int
) : (RecyclerView.ViewHolder, Int, Users.User) -> Unit {
    override fun invoke(holder: RecyclerView.ViewHolder, position: Int, user: Users.User) {
        val binding = ItemProfileLikerBinding.bind(holder.itemView)
        binding.nameText.text = user.name
        binding.summary.hide()
        binding.extra.hide()
        binding.divider.visibility = 8
        binding.badge.visibility = if (user.isVerified == true) 0 else 8
        binding.avatar.loadProfileAvatar(user, Users.AvatarSize.Default, false)
        binding.onlineDot.visibility = if (user.online?.isStatus == true) 0 else 8
        holder.itemView.setOnClickListener { ProfileBottomSheet(activity, user) }
    }
}
