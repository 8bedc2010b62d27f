/*
 * Binds one PackageResponse.Package to a row of AvatarEffectSheet. It loads the effect image from
 * the app's assets by avatar name and sets a selected or unselected background. It shows the owned
 * badge when the package is bought. Row clicks are routed through DispatchClickListener to a
 * PackageSelectHandler for the item. A missing child view ends in a NullPointerException that
 * names its id.
 */
package com.bs.doostino.app.activity.profile

import app.action.Function3
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.R
import com.bs.doostino.app.model.PackageResponse
import app.ui.handlers.DispatchClickListener
import app.ui.handlers.EmptyViewHolder
import com.bumptech.glide.Glide

class EffectItemBinder(val adapter: AvatarEffectSheet) :
    Function3<EmptyViewHolder, Int, PackageResponse.Package, Unit> {
    override fun apply(holder: EmptyViewHolder, position: Int, item: PackageResponse.Package): Unit {
        val rootView = holder.itemView
        // missingId is updated before each lookup, so the exception below names the first view
        // that was not found.
        var missingId = R.id.owned_image_view
        val ownedImageView = ViewBindings.findChildViewById<View>(rootView, R.id.owned_image_view) as ImageView?
        if (ownedImageView != null) {
            missingId = R.id.avatar_image_view
            val avatarImageView = ViewBindings.findChildViewById<View>(rootView, R.id.avatar_image_view) as ImageView?
            if (avatarImageView != null) {
                val rootLayout = rootView as ConstraintLayout
                val view: Context = avatarImageView.context
                Glide.with(view).load(Uri.parse("file:///android_asset/effect/" + item.avatarName + ".png"))
                    .into(avatarImageView)
                avatarImageView.setBackgroundResource(if (item.isSelected) R.drawable.shape_bg_selected else R.drawable.shape_bg_unselected)
                // The badge shows if either the package's isBuyed flag or the stored profile's
                // buyedAvatar list marks the item, so ownership recorded in either place counts.
                ownedImageView.visibility = if (item.isBuyed || AppPrefs.getProfile(view).buyedAvatar
                        .contains(item.avatarName)
                ) View.VISIBLE else View.GONE
                // Each bind sets a new listener, replacing the one left from the holder's previous
                // item.
                rootView.setOnClickListener(DispatchClickListener(PackageSelectHandler(adapter, item, 0), 0, holder))
                return Unit
            }
        }
        // A required child view is missing from the item layout
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
