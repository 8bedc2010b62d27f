package com.bs.doostino.app.activity.profile

import android.view.View
import android.widget.Button
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.event.ProfileImageRefreshEvent
import com.bs.doostino.app.model.StatusResponse
import com.bs.doostino.app.widgets.ProfileImage
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Stores the chosen avatar effect locally once the server accepted it and tells the user. */
class SetEffectCallback(val sheet: AvatarEffectSheet, val effectName: String) : Callback<StatusResponse> {
    /**
     * This runs for every HTTP response whatever its status; the effect is saved locally only when
     * the server answers success.
     */
    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        if (!response.isSuccessful || response.body()?.operation != "success") return
        val user = AppPrefs.getProfile(sheet.activity)
        user.setConfig("selected_avatar_effect", effectName)
        AppPrefs.saveProfile(user)
        // "none" switches the effect off: the clear button is hidden and the avatar is refreshed.
        if(effectName == "none"){
            (sheet.binding.clearButton as Button).visibility = View.INVISIBLE
            (sheet.binding.avatarImage as ProfileImage).refreshUser()
        }
        // Posted only after saveProfile, so receivers read the new effect.
        EventBus.getDefault().post(ProfileImageRefreshEvent())
        AppUiUtils.showImageDialog(
            sheet.activity, "متوجه شدم",
            "افکت آواتار",
            if(effectName == "none") "افکت آواتار برای شما غیرفعال شد" else "افکت انتخابی برای شما فعال شد.",
            null, 2131231128
        )

    }

    /**
     * On failure nothing is stored and no dialog is shown.
     */
    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
    }
}
