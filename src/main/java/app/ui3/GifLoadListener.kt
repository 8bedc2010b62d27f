/*
 * Glide request listener for animated GIF loads: a failed load prints the exception's stack trace,
 * and a finished load calls onLoaded on the optional ImageCallback. Both methods return false, so
 * Glide still performs its default handling of the target in each case.
 */
package app.ui3

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GifLoadListener(private val callback: ImageCallback?) :
    RequestListener<GifDrawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<GifDrawable>,
        isFirstResource: Boolean
    ): Boolean {
        if (e != null) {
            e.printStackTrace()
        }
        return false
    }

    override fun onResourceReady(
        resource: GifDrawable,
        model: Any,
        target: Target<GifDrawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        if (callback != null) {
            callback.onLoaded()
        }
        return false
    }
}
