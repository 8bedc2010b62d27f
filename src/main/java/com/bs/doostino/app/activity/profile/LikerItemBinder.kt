/*
 * Binds one row of the profile likers list by loading the liker's avatar, showing a lock over it
 * when the stored profile is not VIP, and making the whole row clickable through WhoLikeMeHandler.
 */
package com.bs.doostino.app.activity.profile

import android.view.View
import app.action.Function3
import app.click.ActionClickListener
import app.click.LikerViewHolder
import app.domaincheck.loadProfileAvatar
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.databinding.ProfileLikeItemBinding
import com.bs.doostino.app.model.ProfileLikerResponse
import com.bs.doostino.app.model.Users

class LikerItemBinder(
    private val activity: ProfileActivity
) : Function3<
        LikerViewHolder,
        Int,
        ProfileLikerResponse.Liker,
        Unit
        > {
    override fun apply(
        holder: LikerViewHolder,
        position: Int,
        item: ProfileLikerResponse.Liker
    ) {
        val binding = ProfileLikeItemBinding.bind(holder.itemView)
        // liker must be set here; the !! throws on a null one.
        binding.imageView.loadProfileAvatar(item.liker!!, Users.AvatarSize.Default, false)
        // likers stay blurred for non-VIP users
        binding.imageLock.visibility =
            if (!AppPrefs.getProfile(binding.imageLock.context).isVIP) View.VISIBLE else View.GONE
        // A new handler and listener are created on every bind.
        val i = WhoLikeMeHandler(activity, 0)
        holder.itemView.setOnClickListener(ActionClickListener(i, 0, holder))
    }
}
