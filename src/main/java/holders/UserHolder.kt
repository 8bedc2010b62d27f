package holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * One row of an admin user list (avatar, badges, name and a status line), as the blocked users and
 * the market purchases lists show it. The list's binder fills the row.
 */
class UserHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
