package app.storyclick

import android.widget.ImageView
import app.action.Function3
import app.syrivia.StoryViewHolder
import app.ui3.ImageLoader
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.model.StoryResponse

/**
 * Binds one cell of the profile's story row. A story without an _id is the "add story" slot;
 * any other shows its picture. A tap goes to the profile's story click handler, which adds a
 * story or opens the viewer.
 */
class StoryClickHandler(
    private val activity: ProfileActivity
) : Function3<StoryViewHolder, Int, StoryResponse.Story, Unit> {

    override fun apply(holder: StoryViewHolder, position: Int, story: StoryResponse.Story) {
        val image = holder.itemView.findViewById<ImageView>(R.id.imageView)
        if (image != null) {
            if (story._id == null) {
                image.setImageResource(R.drawable.ic_add_photo)
                image.scaleType = ImageView.ScaleType.CENTER_INSIDE
            } else {
                image.scaleType = ImageView.ScaleType.CENTER_CROP
                ImageLoader.loadImage(
                    AppPrefs.getStringPref("server") + "/" + story.files?.path,
                    image,
                    AppUiUtils.dpToPx(image.context, 8)
                )
            }
        }
        val handler = com.bs.doostino.app.activity.profile.StoryClickHandler(activity, story)
        holder.itemView.setOnClickListener { v -> handler.invoke(v, holder.bindingAdapterPosition) }
    }
}
