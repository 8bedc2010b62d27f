/*
 * Handles the profile fetch for ProfileBottomSheet. Every reply is first sent to Analytics as
 * profileUserView, along with the viewer id, the body as JSON and the HTTP code. A successful body
 * sets fragment.profile, caches the user as a ChatHistory.Sender row through SenderDao and then
 * redraws the sheet. For non-admin viewers it then shows one of two things. When the report-popup
 * preference is true it shows the like tooltip. Otherwise it shows a TapTargetView on the report
 * button, with ProfileDialogCallback as its listener.
 */
package app.profile

import app.click.ErrorLogger
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.db.SenderDao
import com.bs.doostino.app.model.ChatHistory
import com.bs.doostino.app.model.ProfileResponse
import com.bs.doostino.app.myApplication
import com.google.gson.Gson
import com.microsoft.appcenter.analytics.Analytics
import androidx.core.content.res.ResourcesCompat
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileLoadCallback(
    private val fragment: ProfileBottomSheet
) : Callback<ProfileResponse> {

    override fun onResponse(call: Call<ProfileResponse>, response: Response<ProfileResponse>) {
        val sheet = fragment
        val params = HashMap<String, String>()

        // Any exception here, such as no stored profile, leaves userId out of the event and does
        // not stop processing.
        try {
            params["userId"] = AppPrefs.getProfile(sheet.context).id
        } catch (ignored: Exception) {
        }

        // context!! throws if the fragment is no longer attached when the reply arrives.
        params["apiKey"] = sheet.context!!.getString(2131951665)
        params["packageName"] = sheet.context!!.packageName
        // The whole body is serialised with Gson; an error reply with no body is recorded as
        // "null".
        params["response"] = Gson().toJson(response.body())
        params["code"] = response.code().toString()

        Analytics.trackEvent("profileUserView", params)

        // fragment.profile is replaced only here, so a failed or empty reply leaves the previous
        // profile in place.
        if (response.isSuccessful && response.body() != null) {
            val profileResponse = response.body()!!
            val user = profileResponse.user
            fragment.profile = user

            if (user != null) {
                val senderDao: SenderDao = myApplication.database.senderDao()

                // An existing row is updated in place, so any fields not copied below keep their
                // stored values. For an unknown id, a fresh Sender is used.
                var sender = senderDao.getUser(user.id)
                if (sender == null) {
                    sender = ChatHistory.Sender()
                }

                sender.setGolden(user.isGoldenStar())
                sender.setSenderId(user.id)
                sender.setVersion(user.profileVer)
                sender.setName(user.name)
                sender.picture = user.avatar
                sender.setPicture64(user.avatar64)
                sender.picture256 = user.avatar256
                sender.setGender(user.gender)
                // The nullable flags count as false when null.
                sender.setRestrict(user.isRestrict == true)
                sender.setSubscribes(user.subscribes)
                sender.setVip(user.isVIP)
                sender.setActive(user.isActive == true)

                // The effect comes from the config entry with key selected_avatar_effect. With no
                // such entry, the effect is set to null.
                val effectConfig = user.config.firstOrNull { it.key == "selected_avatar_effect" }
                sender.effect = effectConfig?.value

                val senderDao2: SenderDao = myApplication.database.senderDao()
                // Writes the merged sender, whether it was loaded or newly created.
                senderDao2.insert(sender)
            }

            // Redraws only after fragment.profile and the local cache have been updated, so the
            // views read the new user.
            fragment.populateProfile()
            ProfileBottomSheet.updateViews(fragment)

            // Admin viewers get neither the like tooltip nor the report tour.
            if (!AppPrefs.getProfile(fragment.context).isAdmin) {
                val isReportPopupOpened =
                    AppPrefs.getBooleanPref("tapraget_profile_popup_once_opened_for_report")

                if (isReportPopupOpened) {
                    fragment.showLikeTooltip()
                } else {
                    val typeface = ResourcesCompat.getFont(fragment.context, 2131296257)
                    val builder: TapTarget = TapTarget.forView(
                        fragment.binding.reportButton,
                        "گزارش این شخص",
                        "اگه دیدی کاربری اسم و یا عکسش نامناسبه از اینجا میتونی گزارش بدی"
                    )

                    // Id 1 tags this tour step. With cancelable(false), tapping outside the target
                    // does not dismiss it.
                    builder.id(1)
                    builder.outerCircleColor(2131099795)
                    builder.transparentTarget(true)
                    builder.dimColorInt(1426063360)
                    builder.textTypeface(typeface)
                    builder.descriptionTypeface(typeface)
                    builder.cancelable(false)

                    // Skipped when the sheet has no host context. Any exception from showFor is
                    // swallowed, so the profile still shows without the tour.
                    if (fragment.hostContext != null) {
                        try {
                            fragment.tooltip = TapTargetView.showFor(
                                fragment,
                                builder,
                                ProfileDialogCallback(fragment)
                            )
                        } catch (ignored: Exception) {
                        }
                    }
                }
            }
        }
    }

    override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }
}
