/*
 * Glide listener for still images that hides the progress view beside the target ImageView once
 * the drawable arrives; a failed load leaves that view showing.
 */
package app.chat.action

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bs.doostino.app.R
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Hides the pending progress view once the image is ready.
 */
 class DrawableLoadListener(private val imageView: ImageView?): RequestListener<Drawable> {

     override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        // Returning false lets Glide go on with its own failure handling, such as an error
        // placeholder.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        // The ImageView must be non-null and sit in a ViewGroup parent, or the cast throws; the
        // progress view is looked up among its siblings.
        val pPending: View? =
            (imageView?.parent as ViewGroup).findViewById(R.id.pendingProgress)
        if (pPending != null) {
            pPending.visibility = View.GONE
        }
        // False lets Glide still set the drawable on the target.
        return false
    }
}
