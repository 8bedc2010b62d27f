/*
 * Receives a ScanScores for an image file and compares its nsfwScore with the nude_detect_level
 * setting turned into a fraction, using 70 when that setting is 0. At or above the cutoff, a
 * dialog is shown instead of using the file. Below it, mode 0 routes the file by ProfileActivity's
 * mediaType, and any other mode passes it to ProfileEditActivity's checkFaceAndSetAvatar.
 */
package com.bs.doostino.app.activity.profile

import androidx.appcompat.app.AppCompatActivity
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.myApplication
import app.domaincheck.ScanScores
import java.io.File

/**
 * Handles the nudity scan result of a picked image: rejects it above the configured level,
 * otherwise uploads it from [ProfileActivity] (mode 0) or applies it in [ProfileEditActivity].
 */
class ProfileImageCheckHandler(
    val activity: AppCompatActivity,
    val file: File,
    val mode: Int
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        // 70 percent is used when no level is configured
        val defaultLevel = 70
        when (mode) {
            0 -> {
                val profileActivity = activity as ProfileActivity
                val scores = o as ScanScores
                val level = myApplication.getSettingInt("nude_detect_level")
                // For example, level 60 gives a cutoff of 0.60, so a score of 0.65 is refused and
                // 0.55 passes.
                val threshold = if (level != 0) level else defaultLevel
                if (scores.nsfwScore >= threshold.toFloat() / 100) {
                    AppPrefs.getProfile(profileActivity).id
                    AppUiUtils.showConfirmDialog(
                        profileActivity, "\u0628\u0627\u0634\u0647", null,
                        "\u0639\u06a9\u0633\u062a \u062a\u0623\u06cc\u06cc\u062f \u0646\u0634\u062f \u26a0\ufe0f",
                        profileActivity.getString(2131952187), null, 2131231133
                    )
                } else {
                    // A mediaType other than these three leaves the accepted file unused.
                    when (profileActivity.mediaType) {
                        "story" -> profileActivity.showStoryUploadSheet(file)
                        "gallery" -> profileActivity.uploadGalleryImage(file)
                        "avatar" -> profileActivity.uploadAvatar(file)
                    }
                }
            }

            else -> {
                val editActivity = activity as ProfileEditActivity
                val scores = o as ScanScores
                val level = myApplication.getSettingInt("nude_detect_level")
                val threshold = if (level != 0) level else defaultLevel
                if (scores.nsfwScore >= threshold.toFloat() / 100) {
                    // Clears avatarFile so the refused image is no longer held by the edit screen.
                    editActivity.avatarFile = null
                    AppPrefs.getProfile(editActivity).id
                    AppUiUtils.showConfirmDialog(
                        editActivity, editActivity.getString(2131952012), null,
                        editActivity.getString(2131952176), editActivity.getString(2131952187), null, 2131231133
                    )
                } else {
                    editActivity.checkFaceAndSetAvatar(file)
                }
            }
        }
    }
}
