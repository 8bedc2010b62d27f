/*
 * On a dialog button click, asks the API to store packageName under the "unblock" subscribe type
 * for this device, and PackageFetchCallback then starts the purchase. packageName must be
 * non-null.
 */
package com.bs.doostino.app.activity

import app.dialog.DialogButtonListener
import app.dialog.ActionEvent
import app.network2.ApiClient
import com.bs.doostino.app.AppUiUtils

class UnblockPurchaseListener(
    private val activity: SplashActivity,
    private val packageName: String?
) : DialogButtonListener {
    override fun onButtonClick(event: ActionEvent?) {
        val selectedPackage = packageName!!
        val api = ApiClient.getApiCalls(activity)
        val deviceId = AppUiUtils.getDeviceId(activity)
        api.StorePackageBySubscribeType(selectedPackage, "unblock", deviceId)
            .enqueue(PackageFetchCallback(activity))
    }
}
