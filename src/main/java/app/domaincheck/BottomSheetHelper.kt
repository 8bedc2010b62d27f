/*
 * Builds and shows a bottom sheet that lists string items under an optional title and description,
 * and returns the dialog after it is shown. IconTextItemBinder binds the rows and gets the same
 * sheet, ids, keys and click callback, so a row can react to a tap and close the sheet.
 */
package app.domaincheck

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.FilterableAdapter2
import app.message.MessageViewFactory
import com.google.android.material.bottomsheet.BottomSheetDialog

object BottomSheetHelper {

    @JvmStatic
    fun showActionSheet(
        context: Context,
        title: String,
        description: String?,
        items: List<@JvmSuppressWildcards String>?,
        keys: List<@JvmSuppressWildcards Any?>?,
        ids: List<@JvmSuppressWildcards Int>?,
        onItemClick: (Any?, Any?) -> Any?
    ): BottomSheetDialog {
        val sheet = BottomSheetDialog(context)
        // context must be an Activity, or this cast throws ClassCastException.
        val view = (context as Activity).layoutInflater.inflate(
            2131558528,
            null
        )
        sheet.behavior.state = 3
        val btnOneLine = view.findViewById<Button>(2131362018)
        val btnTwoLine = view.findViewById<Button>(2131361993)
        // Both buttons are cleared and hidden, so the sheet shows only the title, the description
        // and the list.
        btnOneLine.text = null
        btnOneLine.visibility = View.GONE
        btnTwoLine.text = null
        btnTwoLine.visibility = View.GONE
        val titleView = view.findViewById<TextView>(2131363138)
        val descriptionView = view.findViewById<TextView>(2131363078)
        val recyclerView = view.findViewById<RecyclerView>(2131362754)
        titleView.text = title
        // An empty title hides its view, but the description is set as given, even when it is
        // null.
        titleView.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        descriptionView.text = description
        val adapter = FilterableAdapter2(
            MessageViewFactory(1),
            IconTextItemBinder(ids, items, sheet, onItemClick, keys)
        )
        recyclerView.setLayoutManager(LinearLayoutManager(context, 1, false))
        recyclerView.setAdapter(adapter)
        // ids and keys are read at the same row position as items. A null items list leaves the
        // list empty.
        if (items != null) {
            adapter.setItems(items)
        }
        // The content has to be set first, because the lookup below goes through the dialog and
        // the !! throws if that view is missing.
        sheet.setContentView(view)
        (sheet.findViewById<View>(2131362145)!!)
            .setBackgroundResource(2131231017)
        sheet.show()
        return sheet
    }
}
