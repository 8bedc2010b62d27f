/*
 * Applies the radio button chosen in a gateway picker to the displayed profile. The checked
 * button's tag is stored as the profile's "gateway" config and the sheet is repopulated. Only when
 * the signed-in user is an admin is the tag then sent to the server as an integer, with
 * GatewayConfigCallback handling the reply.
 */
package app.profile

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import app.callbacks.GatewayConfigCallback
import app.network2.ApiClient
import com.bs.doostino.app.AppPrefs
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class GatewaySelectListener(
    private val group: RadioGroup?,
    private val host: ProfileBottomSheet,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        val checkedId = group?.checkedRadioButtonId

        val selectedButton = group?.findViewById<RadioButton>(checkedId!!)

        host.profile?.setConfig("gateway", selectedButton?.tag.toString())

        host.populateProfile()

        // The tag must parse as an integer, or toInt throws before the admin check.
        val gateway = selectedButton?.tag.toString().toInt()
        // For non-admins the change stays local to the displayed profile.
        if (!AppPrefs.getProfile(host.ownerContext)!!.isAdmin) {
            return
        }
        ApiClient.getApiCalls(host.context).adminUserConfig(
            host.profile!!.id,
            "gateway",
            gateway.toString()
        ).enqueue(GatewayConfigCallback(dialog, host))
    }
}
