/*
 * Creates the holder for every transfer row by inflating admin_user_transfer_item against the
 * parent through MiscUtils.inflateView; viewType is ignored, so all rows share this layout.
 */
package app.admin.transfer

import android.view.ViewGroup
import app.action.Function2
import app.admin.transfer.holder.TransferViewHolder
import app.domaincheck.MiscUtils
import com.bs.doostino.app.R

class TransferViewHolderFactory : Function2<ViewGroup, Int, TransferViewHolder?> {
    override fun apply(parent: ViewGroup, viewType: Int): TransferViewHolder {
        return TransferViewHolder(
            MiscUtils.inflateView(
                parent,
                R.layout.admin_user_transfer_item,
                parent,
                false,
                "inflate(...)"
            )
        )
    }
}
