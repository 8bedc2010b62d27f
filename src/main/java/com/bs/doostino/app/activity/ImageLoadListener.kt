/*
 * Glide listener that hides the progress_bar next to imageView once the image loads, while a
 * failed load leaves the bar showing. Both callbacks return false, so Glide still applies the
 * result or error to the target itself.
 */
package com.bs.doostino.app.activity

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bs.doostino.app.R
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener(private val imageView: ImageView?) :
    RequestListener<Drawable> {
    override fun onLoadFailed(
        l: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        b: Boolean
    ): Boolean {
        return false
    }

    override fun onResourceReady(
        drawable: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        b: Boolean
    ): Boolean {
        // This needs a non-null imageView whose parent is a ViewGroup, and the bar is searched for
        // under that parent.
        val root = imageView?.parent as ViewGroup
        root.findViewById<View>(R.id.progress_bar)?.visibility = View.GONE
        return false
    }
}
