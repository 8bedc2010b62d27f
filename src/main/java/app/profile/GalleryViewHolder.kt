/*
 * Plain RecyclerView holder for one item view; VIEW_TYPE is 0.
 */
package app.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GalleryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        const val VIEW_TYPE = 0
    }


}
