/*
 * Binds one region string to a RadioViewHolder row. It sets the text of the lbl radio button and
 * makes a click on it call an UpdateSelectionFunction built for this item, passing the holder's
 * position at click time.
 */
package app.main.listeners

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import app.ui.handlers.RadioViewHolder
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.main.MainActivity
import kotlin.jvm.internal.Ref

class RegionItemBinder(
    private val ref: Ref.ObjectRef<*>,
    private val button: RadioButton?,
    private val divider: Button?,
    private val activity: MainActivity,
    private val field: EditText
) : (RadioViewHolder, Int, String) -> Unit {

    override fun invoke(viewHolder: RadioViewHolder, position: Int, item: String) {
        // A row layout without lbl fails at once, with the resource name in the message, instead
        // of binding nothing.
        val textView = viewHolder.itemView.findViewById<RadioButton>(R.id.lbl)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        viewHolder.itemView.resources.getResourceName(R.id.lbl)
            )
        textView.text = item
        val second = UpdateSelectionFunction(
            ref, button, item, divider, activity, field
        )
        // The position is read when the row is clicked, not when it is bound, so a row that is
        // reused or moved still reports its current index.
        viewHolder.itemView.findViewById<View?>(R.id.lbl)
            ?.setOnClickListener { second(viewHolder.position) }
    }
}
