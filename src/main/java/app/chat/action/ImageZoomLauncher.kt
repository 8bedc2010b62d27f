/*
 * Opens a chat image in the zoomable full-screen activity.
 */
package app.chat.action

import android.content.Intent
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.activity.ZoomImageActivity
import com.bs.doostino.app.activity.chat.ChatActivity

class ImageZoomLauncher(private val activity: ChatActivity) {

    fun openImage(uri: String) {
        val imgIntent = Intent(activity, ZoomImageActivity::class.java)
        // The uri is appended directly to the stored "server" preference, so it must be relative
        // to that base.
        imgIntent.putExtra("Image", AppPrefs.getStringPref("server") + uri)
        activity.startActivity(imgIntent)
    }

}
