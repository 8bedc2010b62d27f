/*
 * Opens the profile's location in a map app through a geo URI and then closes the profile sheet;
 * when hasLocation is false the click does nothing.
 */
package app.profile

import android.content.Intent
import android.net.Uri
import android.view.View
import java.util.Locale

internal class MapOpenListener(
    private val hasLocation: Boolean,
    private val host: ProfileBottomSheet
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        if (hasLocation) {
            val locale = Locale.ENGLISH
            val args = arrayOfNulls<Any>(6)
            var coordinate = host.profile!!.location.x
            args[0] = coordinate
            coordinate = host.profile!!.location.y
            args[1] = coordinate
            args[2] = 18
            coordinate = host.profile!!.location.x
            args[3] = coordinate
            coordinate = host.profile!!.location.y
            args[4] = coordinate
            args[5] = host.profile!!.name
            // Locale.ENGLISH keeps a dot as decimal mark; x=35.7, y=51.4 gives
            // "geo:35.700000,51.400000?z=18&q=35.700000,51.400000 (name)".
            val uri = String.format(locale, "geo:%f,%f?z=%d&q=%f,%f (%s)", *args)
            host.context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
            host.dismiss()
        }
    }
}
