/*
 * Fills one transfer row from a Transfer after finding the row's required views. The amount line
 * combines the formatted amount, a direction phrase chosen by sent and the user's name, and the
 * arrow icon also follows sent. The date is shown as given and the avatar is loaded. A click on
 * the row opens the user's profile through TransferUserClickListener.
 */
package app.admin.transfer

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.action.Function3
import app.admin.transfer.holder.TransferViewHolder
import app.click.ErrorLogger
import app.ui.handlers.ChatClickListener
import app.ui3.ImageLoader
import androidx.viewbinding.ViewBindings
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.admin.usertransfer.AdminUserTransferActivity
import com.bs.doostino.app.model.TransferResponse

class TransferViewBinder(private val activity: AdminUserTransferActivity) :
    Function3<TransferViewHolder, Int, TransferResponse.Results.Transfer, Unit> {
    override fun apply(viewHolder: TransferViewHolder, viewType: Int, transfer: TransferResponse.Results.Transfer) {
        // Look up the item's views; a missing one fails the same way a view binding does
        val root = viewHolder.itemView
        val imageView = ViewBindings.findChildViewById<View>(root, R.id.imageView) as ImageView?
            ?: throw missingView(root, R.id.imageView)
        val typeImageView = ViewBindings.findChildViewById<View>(root, R.id.typeImageView) as ImageView?
            ?: throw missingView(root, R.id.typeImageView)
        // Its result is not kept; the lookup only makes a row without this view fail here.
        ViewBindings.findChildViewById<View>(root, R.id.linearLayout) as LinearLayout?
            ?: throw missingView(root, R.id.linearLayout)
        // The cast throws ClassCastException if the row's root is not a ConstraintLayout.
        root as ConstraintLayout
        val amountTextView = ViewBindings.findChildViewById<View>(root, R.id.amountTextView) as TextView?
            ?: throw missingView(root, R.id.amountTextView)
        val regDateTextView = ViewBindings.findChildViewById<View>(root, R.id.regDateTextView) as TextView?
            ?: throw missingView(root, R.id.regDateTextView)

        amountTextView.text =
            AppUiUtils.formatNumber(transfer.amount) + " سکه " + (if (transfer.sent) "ارسال شده به " else "دریافت شده از ") + transfer.user.name
        regDateTextView.text = transfer.regDate
        typeImageView.setImageResource(if (transfer.sent) R.drawable.round_call_made_24 else R.drawable.round_call_received_24)

        // With a picture set, the image URL is built by ErrorLogger.concat from the "server"
        // preference and picture256. Without one, gender "male" gets the male drawable and any
        // other value, null included, gets the female one; every image is sized to 50dp converted
        // to pixels.
        if(transfer.user.picture != null)
            ImageLoader.loadImage(ErrorLogger.concat(AppPrefs.getStringPref("server"), transfer.user.picture256), imageView, AppUiUtils.dpToPx(root.context, 50))
        else if(transfer.user.gender == "male")
            ImageLoader.loadImage(R.drawable.male, imageView, AppUiUtils.dpToPx(root.context, 50))
        else
            ImageLoader.loadImage(R.drawable.female, imageView, AppUiUtils.dpToPx(root.context, 50))

        val onShowUserProfile = TransferUserClickListener(activity, viewHolder)
        root.setOnClickListener(ChatClickListener(onShowUserProfile, 3, viewHolder))
    }

    private fun missingView(root: View, id: Int): NullPointerException {
        // getResourceName throws Resources.NotFoundException if the id is not a known resource.
        val resourceName = root.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }
}
