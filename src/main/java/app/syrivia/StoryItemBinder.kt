/*
 * Binds one story to its row in the admin stories list. It looks up the card and image views, then
 * either shows a camera icon for a story without an id or loads the story file from the server
 * into the image, passing 8 dp converted to pixels. It wires the image click to
 * StoryViewClickListener with the holder's adapter position. If either view is missing it throws a
 * NullPointerException naming that view's resource.
 */
package app.syrivia

import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui3.ImageLoader
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.admin.story.AdminStoriesActivity
import com.bs.doostino.app.model.StoryResponse

class StoryItemBinder(private val activity: AdminStoriesActivity) : Function3<Any?, Any?, Any?, Any> {

    override fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?
    ): Any {
        val viewHolder = p0 as StoryViewHolder
        p1 as Int
        val story = p2 as StoryResponse.Story
        val itemView = viewHolder.itemView

        // Both the card and its image must be present in the item layout
        var missingId = 2131362056
        if ((ViewBindings.findChildViewById<View>(itemView, 2131362056) as CardView?) != null) {
            missingId = R.id.cardImageViewPost
            val imageView = ViewBindings.findChildViewById<View>(itemView, R.id.cardImageViewPost) as ImageView?
            if (imageView != null) {
                itemView as ConstraintLayout

                // A story without an id gets a camera icon, centered inside the view, instead of a
                // loaded image.
                if (story._id == null) {
                    imageView.setImageResource(R.drawable.ic_camera)
                    imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                } else
                    ImageLoader.loadImage(
                        AppPrefs.getStringPref("server") + "/" + story.files?.path,
                        imageView,
                        AppUiUtils.dpToPx(
                            imageView.context,
                            8
                        )
                    )
                val clickListener = StoryViewClickListener(activity, story)
                itemView.findViewById<View>(R.id.cardImageViewPost)
                    ?.setOnClickListener { clickListener.invoke(it, viewHolder.bindingAdapterPosition) }
                return Unit
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
