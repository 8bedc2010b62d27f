/*
 * Fills one purchase list row from an AdminZenleRenResponse.Purchase. Each required child view is
 * looked up by resource id in a fixed order, and binding goes ahead only when every view is found.
 * The row shows the name, a deleted marker, an avatar loaded with Glide from the server address
 * plus the avatar path, the price and a store icon. A click on the row is routed through
 * ClickListener to a UserActionCallback for that purchase.
 */
package zenleren

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.admin.actions.UserActionCallback
import app.click.ClickListener
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.admin.zenleren.ZenleRenActivity
import com.bs.doostino.app.model.AdminZenleRenResponse
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.MultiTransformation
import holders.UserHolder
import com.bumptech.glide.load.resource.bitmap.CircleCrop

// Binds a market purchase to its list row, looking up the row's child views by id
class PurchaseBinder(@JvmField val activity: ZenleRenActivity) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The arguments arrive untyped, so each is cast to its real type; a wrong type fails with a
     * ClassCastException before any view is touched.
     */
    override fun invoke(holderArg: Any?, positionArg: Any?, itemArg: Any?): Any? {
        val holder = holderArg as UserHolder
        val position = positionArg as Int
        val purchase = itemArg as AdminZenleRenResponse.Purchase
        val defaultZero = ZenleRenActivity.DEFAULT_ZERO
        val itemView: View = holder.itemView
        // missingId is set to each id just before it is looked up, so when a lookup returns null
        // the exception at the end names that first missing view.
        var missingId = 2131362341
        val purchaseImage = ViewBindings.findChildViewById<View>(itemView, 2131362341) as ImageView?
        if (purchaseImage != null) {
            missingId = 2131362344
            val purchaseDeleted = ViewBindings.findChildViewById<View>(itemView, 2131362344) as ImageView?
            if (purchaseDeleted != null) {
                missingId = 2131362374
                val purchaseStore = ViewBindings.findChildViewById<View>(itemView, 2131362374) as ImageView?
                if (purchaseStore != null) {
                    missingId = 2131362494
                    // This view is only checked for presence and is not used afterwards.
                    if (ViewBindings.findChildViewById<View>(itemView, 2131362494) as LinearLayout? != null) {
                        itemView as ConstraintLayout
                        missingId = 2131363107
                        val purchaseName = ViewBindings.findChildViewById<View>(itemView, 2131363107) as TextView?
                        if (purchaseName != null) {
                            missingId = 2131363132
                            val purchasePrice = ViewBindings.findChildViewById<View>(itemView, 2131363132) as TextView?
                            if (purchasePrice != null) {
                                purchaseName.text = purchase.name
                                purchaseDeleted.visibility = if (purchase.isDeleted) View.VISIBLE else View.GONE
                                // A null avatar shows the bundled account_thin image instead of
                                // starting a network load.
                                if (purchase.avatar == null) purchaseImage.setImageResource(R.drawable.account_thin)
                                else {
                                    MultiTransformation(CircleCrop())
                                    // The URL is the stored "server" preference string with the
                                    // avatar path appended directly, with no separator added.
                                    val builder: RequestBuilder<Drawable> = Glide.with(purchaseImage.context).load(AppPrefs.getStringPref("server") + purchase.avatar)
                                    builder.into(purchaseImage)
                                }
                                // The amount is divided by 10 before it is formatted, so a
                                // totalAmount of 125000 is shown as 12500 followed by the unit
                                // text.
                                purchasePrice.text = "${AppUiUtils.formatNumber(purchase.totalAmount / 10)} تومان"
                                // Only the exact strings "google", "cafe" and "myket" get a store
                                // icon; any other value, including null, falls back to the circle
                                // drawable.
                                purchaseStore.setImageResource(when (purchase.appMarket) {
                                    "google" -> R.drawable.google_play_solid
                                    "cafe" -> R.drawable.cafebazaar_solid
                                    "myket" -> R.drawable.myket_solid
                                    else -> R.drawable.circle
                                })
                                // Each bind creates new listeners for the current purchase, so a
                                // recycled row never keeps a stale purchase in its click handler.
                                val onActionListener = UserActionCallback(activity, purchase, 1)
                                itemView.setOnClickListener(ClickListener(onActionListener, holder, 2))
                                return Unit
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only when some lookup above returned null.
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }
}
