/*
 * Plain RecyclerView holder for one story view; VIEW_TYPE is 0.
 */
package app.syrivia

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class StoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        const val VIEW_TYPE = 0
    }


}
