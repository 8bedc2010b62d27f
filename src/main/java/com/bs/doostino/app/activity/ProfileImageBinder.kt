/*
 * Provides chatkit's ImageLoader for the splash activity. loadImage puts the server preference in
 * front of the path and has Glide center-crop the image with 16dp rounded corners, and
 * ImageLoadListener hides the nearby progress bar once it loads. bind gives a Users.User to a
 * ProfileImage view.
 */
package com.bs.doostino.app.activity

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import com.bs.doostino.app.model.SenderInfo
import com.stfalcon.chatkit.commons.ImageLoader
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.model.Users
import com.bs.doostino.app.widgets.ProfileImage
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class ProfileImageBinder(
    private val activity: SplashActivity

) : ImageLoader {

    fun bind(view: View?, data: SenderInfo?) {
        val profileImage = view as ProfileImage
        val user = data as Users.User
        profileImage.setUser(user)
    }

    override fun loadImage(view: ImageView?, path: String?, payload: Any?) {
        // 16dp becomes pixels through the activity's display metrics, e.g. 32px at a density of 2.
        val options = RequestOptions()
            .transforms(
                CenterCrop(),
                RoundedCorners(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 16f,
                        activity.resources.displayMetrics
                    ).toInt()
                )
            )
        // No request starts once the activity is finishing.
        if (!activity.isFinishing) {
            val request = Glide.with(activity)
                .load(AppPrefs.getStringPref("server") + path)
                .apply(options)
                .listener(ImageLoadListener(view))
            request.into(view!!)
        }
    }
}
