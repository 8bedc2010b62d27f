/*
 * Glide listener for ZoomImageActivity. When the image is ready it hides the progress bar. For
 * admin profiles only, it also scans the image with NsfwScanner on the IO dispatcher and passes
 * the scores to NsfwScoreCallback on Main. Returning false leaves Glide to display the image.
 */
package com.bs.doostino.app.activity

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import com.bs.doostino.app.AppPrefs
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ZoomImageLoadListener(
    private val activity: ZoomImageActivity

) : RequestListener<Drawable?> {
    override fun onLoadFailed(
        l: GlideException?,
        model: Any?,
        target: Target<Drawable?>,
        b: Boolean
    ): Boolean {
        return false
    }

    override fun onResourceReady(
        drawable: Drawable,
        model: Any,
        target: Target<Drawable?>?,
        dataSource: DataSource,
        b: Boolean
    ): Boolean {
        activity.progressBar.visibility = View.GONE
        if (AppPrefs.getProfile(activity).isAdmin) {
            try {
                val bitmap = ZoomImageActivity.drawableToBitmap(drawable)
                val callback = NsfwScoreCallback(activity)
                GlobalScope.launch(Dispatchers.IO) {
                    val result = NsfwScanner.scanBitmap(bitmap)
                    withContext(Dispatchers.Main) {
                        callback.invoke(
                            result
                        )
                    }
                }
                // If the drawable is not a BitmapDrawable, this cast throws and the catch drops
                // the error. The scan launched just before still runs, but activity.bitmap is not
                // set.
                activity.bitmap = (drawable as BitmapDrawable).bitmap
            } catch (e: Exception) {
                // ignored
            }
        }
        return false
    }
}
