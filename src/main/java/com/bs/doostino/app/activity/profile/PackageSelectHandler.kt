/*
 * Click handler built from a target, an argument and a mode. In mode 0, the Int passed in is a
 * position in the sheet's allPackage. Selection moves to that item, the preview shows the argument
 * package's effect, and the buy button's tint and text, together with selectedPackage, follow
 * whether the stored profile already owns that effect. In any other mode, the input is a
 * ScanScores for the File argument, which ChatActivity either sends or refuses with a dialog.
 */
package com.bs.doostino.app.activity.profile

import android.widget.Button
import androidx.core.view.ViewCompat
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.model.PackageResponse
import com.bs.doostino.app.myApplication
import com.bs.doostino.app.widgets.ProfileImage
import app.domaincheck.ScanScores
import java.io.File
import java.io.Serializable

/**
 * Mode 0: selects the tapped avatar effect in [AvatarEffectSheet].
 * Other modes: handles the nudity scan result of an image picked in [ChatActivity].
 */
class PackageSelectHandler(
    val target: Any,
    val argument: Serializable,
    val mode: Int
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (mode) {
            0 -> {
                val sheet = target as AvatarEffectSheet
                val selected = argument as PackageResponse.Package
                val position = o as Int
                val list = sheet.allPackage
                val activity = sheet.activity
                // Clearing every flag first leaves exactly one package selected after the next
                // line.
                for (item in list) {
                    item.setSelected(false)
                }
                // position is used directly as an index into allPackage, so an out-of-range value
                // throws.
                sheet.allPackage[position].setSelected(true)
                sheet.effectAdapter.notifyDataSetChanged()
                (sheet.binding.avatarImage as ProfileImage).setEffect(selected.avatarName)
                // Ownership comes from the stored profile's buyedAvatar list, not from the
                // package's own flags.
                sheet.avatarBought = AppPrefs.getProfile(activity).buyedAvatar
                    .contains(sheet.allPackage[position].avatarName)
                val buyButton = sheet.binding.buyButton as Button
                val colorStateList = activity.resources.getColorStateList(
                    if (sheet.avatarBought) 2131099804 else 2131099934
                )
                ViewCompat.setBackgroundTintList(buyButton, colorStateList)
                if (sheet.avatarBought) {
                    (sheet.binding.buyButton as Button).text = "\u0641\u0639\u0627\u0644 \u0634\u0648\u062f"
                } else {
                    (sheet.binding.buyButton as Button).text = "\u062e\u0631\u06cc\u062f"
                }
                sheet.selectedPackage = sheet.allPackage[position]
                (sheet.binding.buyButton as Button).isEnabled = true
            }

            else -> {
                val activity = target as ChatActivity
                val file = argument as File
                val scores = o as ScanScores
                val level = myApplication.getSettingInt("nude_detect_level")
                // 70 percent is used when no level is configured
                val threshold = if (level == 0) 70 else level
                // With no level set, threshold is 70, so any score of 0.7 or more (for example
                // 0.75 >= 0.70) blocks the file; a level of 85 raises the cutoff to 0.85.
                if (scores.nsfwScore >= threshold.toFloat() / 100) {
                    AppUiUtils.showConfirmDialog(
                        activity, activity.getString(2131952012), null,
                        activity.getString(2131952176), activity.getString(2131952187), null, 2131231133
                    )
                } else {
                    // Below the cutoff, the file is sent as prepared by ChatFileUtils.
                    activity.sendFile(file, ChatActivity.ChatFileUtils.prepareFile(file))
                }
            }
        }
    }
}
