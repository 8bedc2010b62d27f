/*
 * Shows a list of stories in a RecyclerView using the item_story layout with a single view type.
 * Binding an item builds the image address from the stored server prefix plus the story file path,
 * loads it into the thumbnail with Glide and into the background with ImageLoader, then sets the
 * story text and its color.
 */
package app.story.credit

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.story.StoryViewActivity
import com.bs.doostino.app.model.StoryResponse
import com.bumptech.glide.Glide
import app.ui3.ImageLoader
import app.ui3.ItemHolder
import app.image.ImageCallback

class StoryAdapter(
	val activity: StoryViewActivity,
	stories: ArrayList<StoryResponse.Story>
) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	/**
	 * Holds the list passed in, not a copy, so changes the caller makes show up once the adapter
	 * is notified.
	 */
	val stories: List<StoryResponse.Story> = stories

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view: View = LayoutInflater.from(activity).inflate(R.layout.item_story, parent, false)
		return StoryViewHolder(view)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val viewHolder = holder as StoryViewHolder
		val imageView = viewHolder.thumbnailView
		val storyTextView = viewHolder.storyText
		val baseUrl = AppPrefs.getStringPref("server")
		// Both the file and its path must be present, or binding throws. For example, prefix
		// "srv/" and path "a.jpg" give "srv/a.jpg".
		val imageUrl = baseUrl + stories[position].files?.path!!

		Glide.with(imageView.context)
			.load(imageUrl)
			.transform(ItemHolder(50, 2))
			.into(imageView)

		val callback = ImageCallback()
		ImageLoader.loadImageWithCallback(
			imageUrl,
			viewHolder.backgroundView,
			AppUiUtils.dpToPx(viewHolder.backgroundView.context, 0),
			callback
		)

		storyTextView.setText(stories[position].context)
		val textColor = stories[position].textColor
		// The color is stored without the hash: "FF0000" becomes "#FF0000" and paints red, and a
		// missing value falls back to white.
		if (textColor != null) {
			storyTextView.setTextColor(Color.parseColor("#$textColor"))
		} else {
			storyTextView.setTextColor(Color.WHITE)
		}
	}

	override fun getItemCount(): Int {
		return stories.size
	}

	inner class StoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val thumbnailView: ImageView
		val backgroundView: ImageView
		val storyText: TextView

		/**
		 * Each view is looked up once per holder, so every later bind reuses it.
		 */
		init {
			this.backgroundView = itemView.findViewById<ImageView>(R.id.story_background)
			this.thumbnailView = itemView.findViewById<ImageView>(R.id.story_thumbnail)
			this.storyText = itemView.findViewById<TextView>(R.id.story_text)
		}
	}
}
