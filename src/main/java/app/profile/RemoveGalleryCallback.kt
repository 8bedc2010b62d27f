/*
 * After a gallery-removal request passes isSuccessfulResponse, drops every gallery item whose _id
 * matches galleryId.element and then redraws the sheet with updateViews. Because galleryId is a
 * Ref.ObjectRef, the id is read when the reply arrives, not when the callback is built.
 */
package app.profile

import app.click.ErrorLogger
import app.domaincheck.CameraResultHelper
import com.bs.doostino.app.model.StatusResponse
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RemoveGalleryCallback(
    private val fragment: ProfileBottomSheet,
    private val galleryId: Ref.ObjectRef<String>
) : Callback<StatusResponse> {

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response")) {
            // A null profile or a null gallery makes checkNotNull throw on the first pass of the
            // loop.
            val iterator = fragment.profile?.gallery?.iterator()
            while (true) {
                val hasNext = checkNotNull(iterator).hasNext()
                if (!hasNext) break

                val item = iterator.next()
                if (item._id == galleryId.element) {
                    // Removing through the iterator avoids ConcurrentModificationException, and
                    // every duplicate match is removed.
                    iterator.remove()
                }
            }

            ProfileBottomSheet.updateViews(fragment)
        }
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }
}
