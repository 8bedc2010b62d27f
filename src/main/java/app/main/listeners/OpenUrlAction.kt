/*
 * Opens the given url with an ACTION_VIEW intent; the title argument is not used.
 */
package app.main.listeners

import android.content.Intent
import android.net.Uri
import com.bs.doostino.app.activity.main.MainActivity

class OpenUrlAction(private val activity: MainActivity) : (String, Any?) -> Unit {

    override fun invoke(title: String, url: Any?) {
        // The url is turned into text with toString, so a null url becomes the string "null".
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()))
        activity.startActivity(intent)
    }
}
