/*
 * Glide listener for bitmap loads that calls onLoaded on the optional ImageCallback once a bitmap
 * is ready and does nothing on failure. Both methods return false, leaving Glide's default
 * handling of the target in place.
 */
package app.ui3

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener(private val callback: ImageCallback?) : RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        if (callback != null) {
            callback.onLoaded()
        }
        return false
    }
}
