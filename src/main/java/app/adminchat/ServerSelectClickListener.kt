package app.adminchat

import android.view.View
import app.network2.ApiClient

/**
 * Confirm button of ServerSelectDialog: sends the flavour picked in the spinner to the server as
 * the "market" setting. ApiCallback (kind 0) closes the dialog once the server answers "success".
 */
class ServerSelectClickListener(private val dialog: ServerSelectDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        val spinner = dialog.binding.spinner
        val market = spinner.getItems<String>()[spinner.selectedIndex]
        ApiClient.getApiCalls(dialog.context).AdminSetSetting("market", market)
            .enqueue(ApiCallback(dialog, 0))
    }
}
