/*
 * Runs when the gift-ad dialog button is pressed and decides whether a gift request may go out.
 * Checks run in order: the profile must have an avatar, otherwise a dialog offers profile editing.
 * Next, the last interstitial time must be older than the configured minutes, otherwise a
 * restriction dialog appears. Only then are a time-based token and its MD5 hash sent through
 * GiftAds, with GiftCallback handling the reply.
 */
package app.chat.action

import android.content.Intent
import app.domaincheck.DeviceInfo
import app.network2.ApiClient
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.AppPrefs as Session
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.model.Users
import com.bs.doostino.app.myApplication
import dialoglisteners.DialogButtonListener
import app.dialog.ActionEvent
import tokens.TokenGenerator
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Calendar
import java.util.Locale

class GiftAdsDialogCallback(
    val activity: ChatActivity,
    val text: String
) : DialogButtonListener {
    override fun onAction(event: ActionEvent) {
        val profile = Session.getProfile(activity)
        val url = profile.getAvatar(Users.AvatarSize.Default)
        // Both buttons finish the chat activity; the positive one first starts
        // ProfileEditActivity.
        if (url == null) {
            AppUiUtils.showActionDialog(
                this.activity,
                this.activity.getString(R.string.need_profile_picture_for_prevent_multiple_account),
                null,
                null,
                this.activity.getString(R.string.change_now),
                this.activity.getString(R.string.maybe_latter),
                null,
                object : DialogButtonListener {
                    override fun onAction(event: ActionEvent) {
                        activity.startActivity(
                            Intent(
                                activity,
                                ProfileEditActivity::class.java
                            )
                        )
                        activity.finish()
                    }
                },
                object : DialogButtonListener {
                    override fun onAction(event: ActionEvent) {
                        activity.finish()
                    }
                },
                null,
                R.drawable.ic_dialog_warning,
                null
            )
                .show()
            return
        }
        val lastAdsTime: Long =
            Session.getLongPref("chatLastInterstitialTime")
        val adTime: Long = myApplication.getSettingInt("interstitialAd_time_min").toLong()
        // A stored time of zero means no earlier ad and skips the wait. The setting is in minutes,
        // so 60 * adTime * 1000 gives milliseconds. With 5 minutes, a request 200000 ms after the
        // last ad is still blocked, because 200000 < 300000.
        if (lastAdsTime != 0L && Calendar.getInstance().timeInMillis - lastAdsTime < 60 * adTime * 1000L) {
            AppUiUtils.showImageDialog(
                this.activity,
                this.activity.getString(R.string.got_it),
                this.activity.getString(R.string.restricted),
                java.lang.String.format(
                    Locale.ENGLISH,
                    this.activity.getString(R.string.ad_restriction),
                    adTime
                ),
                object : DialogButtonListener {
                    override fun onAction(event: ActionEvent) {
                        // The restriction dialog's button calls ChatActivity.onGiftAdWatched with
                        // this callback's text.
                        ChatActivity.onGiftAdWatched(activity, this@GiftAdsDialogCallback.text)
                    }
                },
                R.drawable.ic_dialog_success
            )
            return
        }
        // The token is built from the current time and the "chatgift" tag. The hash covers the
        // token followed by the DeviceInfo key decoded as UTF-8.
        val securityToken: String =
            TokenGenerator.generate(Calendar.getInstance().timeInMillis, "chatgift")
        var hash: String? = null
        try {
            hash = AppUiUtils.md5Hex(securityToken + String(DeviceInfo.key, Charset.forName("UTF-8")))
        } catch (e: UnsupportedEncodingException) {
            // If encoding fails, hash stays null and the request is still sent with it.
            e.printStackTrace()
        }
        val call =
            ApiClient.getApiCalls(this.activity).GiftAds(securityToken, hash)
        call.enqueue(GiftCallback(this.activity))
    }
}
