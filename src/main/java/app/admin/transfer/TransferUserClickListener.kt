/*
 * When a row is clicked, copies the id, name and three picture fields of that row's transfer user
 * into a new Users.User and opens a ProfileBottomSheet for it.
 */
package app.admin.transfer

import app.action.Function1
import app.admin.transfer.holder.TransferViewHolder
import app.profile.ProfileBottomSheet
import com.bs.doostino.app.activity.admin.usertransfer.AdminUserTransferActivity
import com.bs.doostino.app.model.Users

class TransferUserClickListener(private val activity: AdminUserTransferActivity, private val viewHolder: TransferViewHolder) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        val user = Users.User()
        // The position indexes visibleItems, so it must lie within that list's range.
        val transferUser = activity.transferAdapter.visibleItems[position].user
        user.id = transferUser.id
        user.name = transferUser.name
        user.avatar = transferUser.picture
        user.avatar64 = transferUser.picture64
        user.avatar256 = transferUser.picture256
        val itemView = viewHolder.itemView
        ProfileBottomSheet(activity, user)
    }
}
