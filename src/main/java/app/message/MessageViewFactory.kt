package app.message

import android.view.LayoutInflater
import android.view.ViewGroup
import app.profile.GalleryViewHolder
import com.bs.doostino.app.R

/**
 * Builds the rows of an action sheet (BottomSheetHelper.showActionSheet): an icon beside a label,
 * bound by IconTextItemBinder. The kind is the one its caller passes; every kind builds the same
 * row.
 */
class MessageViewFactory(val kind: Int) : (ViewGroup, Int) -> Any? {

    override fun invoke(parent: ViewGroup, viewType: Int): Any? {
        // attachToRoot is false; RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sheet_row_icon_text, parent, false)
        return GalleryViewHolder(view)
    }
}
