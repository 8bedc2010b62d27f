/*
 * Binds one gallery cell: an item with _id gets its picture loaded from the server, and an item
 * without one becomes the placeholder. Each bind also wires fresh click handlers for the image and
 * the options button that hold this item, so a recycled holder never keeps the handlers of the
 * item it showed before.
 */
package com.bs.doostino.app.activity.profile

import android.view.View
import app.action.Function3
import android.widget.ImageView
import app.click.ClickListener
import app.click.ErrorLogger
import app.profile.GalleryViewHolder
import app.ui3.ImageLoader
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.databinding.ProfileGalleryItemBinding
import com.bs.doostino.app.model.Users

class GalleryItemBinder(
    private val activity: ProfileActivity
) : Function3<
        GalleryViewHolder,
        Int,
        Users.User.Gallery,
        Unit
        > {
    override fun apply(
        holder: GalleryViewHolder,
        position: Int,
        item: Users.User.Gallery
    ) {
        val binding = ProfileGalleryItemBinding.bind(holder.itemView)
        // the options button is only shown on uploaded photos
        binding.imageButton.visibility = if (item._id != null) View.VISIBLE else View.GONE
        if (item._id == null) {
            // empty slot: show the "add photo" placeholder
            binding.imageView.setImageResource(R.drawable.ic_add_photo)
            binding.imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        } else {
            // The URL is the "server" preference, a slash and the picture path; 8 dp converted to
            // pixels goes to the loader, and a new ErrorLogger receives the callback.
            ImageLoader.loadImageWithCallback(
                "${AppPrefs.getStringPref("server")}/${item.picture}",
                binding.imageView,
                AppUiUtils.dpToPx(binding.imageView.context, 8),
                ErrorLogger())
        }
        val q = GalleryClickHandler(activity, item)
        holder.itemView.findViewById<View>(R.id.imageView)
            ?.setOnClickListener(ClickListener(q, holder, 0))
        val r = GalleryOptionsHandler(activity, item)
        holder.itemView.findViewById<View>(R.id.imageButton)
            ?.setOnClickListener(ClickListener(r, holder, 0))
    }
}
