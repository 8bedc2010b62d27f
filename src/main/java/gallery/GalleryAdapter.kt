package gallery

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.model.Users
import com.bumptech.glide.Glide

/**
 * The pages of the profile sheet's photo pager: one full-size picture per gallery item of user,
 * the avatar being item 0. A path on the server is loaded from the stored server address; a
 * complete address (the bundled placeholder's android.resource one, or http) is loaded as it is.
 */
class GalleryAdapter(
    val context: Context,
    val user: Users.User,
    val items: List<Users.User.Gallery>,
) : RecyclerView.Adapter<GalleryAdapter.PageHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val image = ImageView(parent.context)
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        image.contentDescription = user.name
        return PageHolder(image)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val path = items[position].picture
        val address = if (path == null || path.contains("://")) path else AppPrefs.getStringPref("server") + path
        Glide.with(context).load(address).into(holder.image)
    }

    class PageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
