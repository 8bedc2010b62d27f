/*
 * Handles the reply to a package request. It shows a purchase dialog with a snapping carousel of
 * packages, or falls back to checkCommentGift when the reply is unsuccessful, has no body or has
 * no regular packages. The dialog, adapter and view holder are built here and handed to
 * ButtonClickListener and RefreshAfterDismissListener. Failed calls are ignored.
 */
package app.subscribe

import android.graphics.drawable.ColorDrawable
import android.text.Html
import androidx.recyclerview.widget.LinearSnapHelper
import app.list.FilterableAdapter2
import app.main.listeners.RefreshAfterDismissListener
import app.main.listeners.SubscribeItemBinder
import app.ui.handlers.PackageViewHolder
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.main.viewholder.CarouselLayoutManager
import com.bs.doostino.app.activity.main.viewholder.newSubscribeDialogViewHolder
import com.bs.doostino.app.activity.profile.ProfileViewHolderFactory
import com.bs.doostino.app.model.PackageResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubscribeResponseCallback(
    @JvmField var activity: Any?,
) : Callback<PackageResponse?> {

    constructor() : this(null)

    override fun onResponse(
        call: Call<PackageResponse?>,
        response: Response<PackageResponse?>,
    ) {
        // Throws ClassCastException when activity is null, as it is after the no-argument
        // constructor.
        val mainActivity = activity as MainActivity
        if (response.isSuccessful && response.body() != null && response.body()!!.regular != null && response.body()!!.regular.size > 0) {
            mainActivity.adsRemoved = true
            val subscribePackageVertical = response.body()!!.regular
            val dialogView = mainActivity.layoutInflater.inflate(R.layout.dialog_subscribe, null)
            val viewHolder = newSubscribeDialogViewHolder(dialogView)
            viewHolder.txtDesc.text = Html.fromHtml("ببین کیا لایکت کردن 👀 با نزدیکات آشنا شو 📍 سکه هدیه بیشتری بگیر و توی چت عکس بفرست 👑\n")
            val dialog = AppUiUtils.showCustomViewDialog(mainActivity, dialogView, null, null, null, null)
            val window = dialog.window
            window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            val adapter = FilterableAdapter2<PackageResponse.Package, PackageViewHolder>(ProfileViewHolderFactory(1), SubscribeItemBinder(mainActivity, viewHolder));

            viewHolder.recyclerView.setHasFixedSize(true)
            viewHolder.recyclerView.layoutManager = CarouselLayoutManager()
            viewHolder.recyclerView.adapter = adapter
            // Sorts by highest price first, so once the leading placeholder is inserted, the item
            // at position 1 is the most expensive package.
            val list = subscribePackageVertical.sortedByDescending {
                it.price.toInt()
            }.toMutableList();
            // Blank packages go at both ends of the list. The scroll to position 1 below moves
            // past the leading one.
            list.add(0, PackageResponse.Package(null, "", "", "", "", 0, 0, 0, false, false, false, "", ""))
            list.add(PackageResponse.Package(null, "", "", "", "", 0, 0, 0, false, false, false, "", ""))
            adapter.allItems.clear()
            adapter.allItems.addAll(list)
            adapter.applyFilter()
            LinearSnapHelper().attachToRecyclerView(viewHolder.recyclerView)
            viewHolder.recyclerView.scrollToPosition(1);
            // A one-pixel horizontal scroll right after the jump, which gives the snap helper
            // attached above a scroll to settle.
            viewHolder.recyclerView.smoothScrollBy(1, 0);
            viewHolder.btnBuy.setOnClickListener(ButtonClickListener(viewHolder, adapter, mainActivity, dialog, 1))
            dialog.setOnDismissListener(RefreshAfterDismissListener(dialog, mainActivity))
            // Any exception from showing the dialog is swallowed, and adsRemoved has already been
            // set to true.
            try {
                dialog.show()
            } catch (e: Exception) {
            }
        } else {
            mainActivity.checkCommentGift()
        }

    }

    /**
     * Network failures leave the screen unchanged, and checkCommentGift is not called.
     */
    override fun onFailure(call: Call<PackageResponse?>, t: Throwable) {}
}
