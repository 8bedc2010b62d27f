/*
 * Retrofit callback that, on a successful response with a non-empty regular list, stores that list
 * in the sheet sorted by regDate and hands it to effectAdapter. Failures, error responses and
 * empty lists leave the sheet unchanged.
 */
package com.bs.doostino.app.activity.profile

import com.bs.doostino.app.model.PackageResponse
import com.bs.doostino.app.widgets.ProfileImage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Loads the avatar effect packages into [AvatarEffectSheet], optionally marking [selectedAvatar] as selected and bought. */
class PackageListCallback(val sheet: AvatarEffectSheet, val selectedAvatar: String?) : Callback<PackageResponse> {
    override fun onFailure(call: Call<PackageResponse>, t: Throwable) {
        t.printStackTrace()
    }

    override fun onResponse(call: Call<PackageResponse>, response: Response<PackageResponse>) {
        if (response.isSuccessful) {
            if(response.body()?.regular.isNullOrEmpty().not()){
                sheet.allPackage = response.body()?.regular!!
                sheet.allPackage = sheet.allPackage.sortedBy { it.regDate }
                // Only the first package whose avatarName equals selectedAvatar is marked selected
                // and bought.
                selectedAvatar?.run { sheet.allPackage.find { it.avatarName == this }?.apply { setSelected(true) }?.setBuyed(true) }
                sheet.effectAdapter.setItems(sheet.allPackage)
                (sheet.binding.avatarImage as ProfileImage).setEffect("effect_12")
            }
        }
    }
}
