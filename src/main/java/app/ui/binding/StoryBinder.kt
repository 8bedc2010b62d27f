/*
 * Fills one story tile of a ProfileActivity list from a StoryResponse.Story and attaches its click
 * handlers. invoke looks up the required child views in order, tracking the id being sought so a
 * missing one is named in the thrown NullPointerException. A story with no _id is drawn as a local
 * add-story tile; any other story's image is loaded from the server preference joined to its file
 * path. The image and the more button each get a ClickListener wrapping a handler built on the
 * activity and the story.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.click.ClickListener
import app.click.ClickViewHolder
import app.ui3.ImageLoader
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.activity.profile.StoryClickHandler
import com.bs.doostino.app.activity.profile.StoryOptionsHandler
import com.bs.doostino.app.model.StoryResponse

/**
 * The private constructor takes any kind, but the public one always passes 1, and invoke never
 * consults kind.
 */
class StoryBinder private constructor(
    val activity: Any,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    constructor(activity: ProfileActivity) : this(activity, 1)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            else -> {
                val activity = activity as ProfileActivity
                // p1 must be a ClickViewHolder and p3 a Story, or these casts throw
                // ClassCastException.
                val holder = p1 as ClickViewHolder
                val story = p3 as StoryResponse.Story
                val root = holder.itemView
                // The id of the last view looked up, reported if it is missing
                var missingId = 2131362057
                // Lookups are nested as a chain: missingId is set before each and the first
                // failure jumps to the throw below. This card view is required but not kept.
                if (ViewBindings.findChildViewById<CardView>(root, 2131362057) != null) {
                    missingId = 2131362371
                    val storyImage = ViewBindings.findChildViewById<ImageView>(root, 2131362371)
                    if (storyImage != null) {
                        missingId = 2131362376
                        val moreButton = ViewBindings.findChildViewById<ImageView>(root, 2131362376)
                        if (moreButton != null) {
                            missingId = 2131362407
                            val itemActionLayout = ViewBindings.findChildViewById<ImageView>(root, 2131362407)
                            if (itemActionLayout != null) {
                                missingId = 2131363116
                                val approvedIcon = ViewBindings.findChildViewById<TextView>(root, 2131363116)
                                if (approvedIcon != null) {
                                    missingId = 2131363153
                                    val viewText = ViewBindings.findChildViewById<TextView>(root, 2131363153)
                                    if (viewText != null) {
                                        // The cast result is unused; it only makes binding fail
                                        // with ClassCastException when the root is not a
                                        // ConstraintLayout.
                                        root as ConstraintLayout
                                        // The more button and the action view are hidden for the
                                        // add tile (null _id) and for approved stories, so only
                                        // unapproved stories with an id show them.
                                        moreButton.visibility =
                                            if (story._id == null || story.isApproved) View.GONE else View.VISIBLE
                                        itemActionLayout.visibility =
                                            if (story._id == null || story.isApproved) View.GONE else View.VISIBLE
                                        approvedIcon.visibility = if (story.isApproved) View.VISIBLE else View.GONE
                                        // The view count is written, but its view stays hidden in
                                        // every case.
                                        viewText.visibility = View.GONE
                                        viewText.text = story.views.toString()
                                        // A null _id marks the add tile: a bundled drawable,
                                        // centred inside the view without being scaled up.
                                        if (story._id == null) {
                                            storyImage.setImageResource(R.drawable.add_story)
                                            storyImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
                                        } else {
                                            // The server preference is read on every bind; the URL
                                            // is the server, a slash, then the file path, and a
                                            // null files renders as null in it. The third argument
                                            // is 8 dp converted to pixels for this view's context.
                                            val server = AppPrefs.getStringPref("server")
                                            val path = story.files?.path
                                            ImageLoader.loadImage(
                                                "$server/$path",
                                                storyImage,
                                                AppUiUtils.dpToPx(storyImage.context, 8)
                                            )
                                        }
                                        // Image taps go to StoryClickHandler and more-button taps
                                        // to StoryOptionsHandler, each receiving the holder and 0
                                        // through ClickListener.
                                        val storyClick = StoryClickHandler(activity, story)
                                        root.findViewById<View>(2131362371)
                                            ?.setOnClickListener(ClickListener(storyClick, holder, 0))
                                        val push = StoryOptionsHandler(activity, story)
                                        root.findViewById<View>(2131362376)
                                            ?.setOnClickListener(ClickListener(push, holder, 0))
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; missingId names the first view not
                // found.
                val resourceName = root.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
