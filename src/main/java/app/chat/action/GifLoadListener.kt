/*
 * Glide listener for animated GIFs that hides the progress view beside the target ImageView when
 * the GIF is ready; a failed load leaves that view showing.
 */
package app.chat.action

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bs.doostino.app.R
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Hides the pending progress view once the GIF is ready.
 */
class GifLoadListener(private val imageView: ImageView?): RequestListener<GifDrawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<GifDrawable>,
        isFirstResource: Boolean,
    ): Boolean {
        // False hands the failure back to Glide's own handling.
        return false
    }

    override fun onResourceReady(
        resource: GifDrawable,
        model: Any,
        target: Target<GifDrawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        // The cast needs a non-null ImageView attached to a ViewGroup parent; the progress view is
        // searched among its siblings.
        val pPending: View? =
            (imageView?.parent as ViewGroup).findViewById(R.id.pendingProgress)
        if (pPending != null) {
            pPending.visibility = View.GONE
        }
        // Not consuming the event lets Glide put the GIF into the target.
        return false
    }
}
