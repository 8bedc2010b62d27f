package app.profile

import android.content.Intent
import android.view.View
import app.network2.ApiClient
import com.bs.doostino.app.activity.admin.AdminUserChatActivity
import com.bs.doostino.app.model.Users
import gallery.GalleryAdapter
import kotlin.jvm.internal.Ref

internal class GalleryActionListener(
    private val host: ProfileBottomSheet,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (index) {
            0 -> {
                val galleryId = Ref.ObjectRef<String>()
                galleryId.element = ""
                val adapter = host.binding.galleryPager.adapter as GalleryAdapter
                val pager = host.binding.galleryPager
                // With an avatar, the pager position maps straight to an adapter item; without
                // one, one is subtracted, e.g. page 3 reads items[2].
                val position =
                    if (host.profile?.avatar != null) pager.currentItem else pager.currentItem - 1
                val itemId: String = (adapter.items[position] as Users.User.Gallery)._id
                // The id goes into a Ref holder, so RemoveGalleryCallback receives the same holder
                // object that the request used.
                galleryId.element = itemId

                ApiClient.getApiCalls(host.ownerContext)
                    .adminGalleryDelete(galleryId.element, host.profile?.id)
                    .enqueue(RemoveGalleryCallback(host, galleryId))
            }
            else -> {
                host.context.startActivity(

                    Intent(host.context, AdminUserChatActivity::class.java).apply {
                        putExtra("Profile", host.profile)
                    })
            }
        }
    }
}
