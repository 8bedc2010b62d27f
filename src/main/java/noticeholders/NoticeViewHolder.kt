package noticeholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bs.doostino.app.R
import com.bs.doostino.app.model.Notice

/** One notice row: the notice's whole message; the row has no avatar or date. */
class NoticeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val message: TextView? = itemView.findViewById(R.id.txtTitle)

    init {
        itemView.findViewById<View>(R.id.imgAvatar)?.visibility = View.GONE
        itemView.findViewById<View>(R.id.txtDate)?.visibility = View.GONE
        message?.maxLines = Int.MAX_VALUE
    }

    fun bind(notice: Notice) {
        message?.text = notice.message
    }
}
