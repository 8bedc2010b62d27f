/*
 * Dispatches clicks by kind to actions on a target cast to the type that kind expects: dismiss a
 * bottom sheet dialog, take a liveness photo, start a chat from a profile sheet, open chat from
 * the FAQ screen, or open the shop. Kind 1 and any unlisted value land in the last branch, which
 * needs a VisitFragment target. The profile branch decides between an unblock prompt, a
 * missing-photo warning or an immediate chat. Its dialogs get ActionHandler, ResultDispatcher and
 * ClickAction listeners bound to the same sheet.
 */
package app.searchlist

import android.content.Intent
import android.view.View
import app.callbacks.ActionHandler
import app.core.ClickAction
import app.core.ResultDispatcher
import app.dispatch4.CaptureCallback
import app.profile.ProfileBottomSheet
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.LivenessActivity
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.activity.faq.FAQActivity
import com.bs.doostino.app.activity.shop.ShopActivity
import com.bs.doostino.app.model.Users
import com.google.android.material.bottomsheet.BottomSheetDialog
import profile.visits.VisitFragment
import java.io.File

class ClickRouter(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as BottomSheetDialog).dismiss()
            2 -> {
                val act = target as LivenessActivity
                // Each capture gets a fresh cache file named by the current milliseconds, for
                // example 1700000000000.jpg, so earlier captures are not overwritten unless two
                // clicks share a millisecond.
                val photoFile = File(act.cacheDir, System.currentTimeMillis().toString() + ".jpg")
                act.takePhoto(CaptureCallback(act, 2), photoFile)
            }
            3 -> {
                val sheet = target as ProfileBottomSheet
                // The tooltip is closed and dismissed is set before any branch, so this happens
                // even when the sheet stays open for the unblock prompt.
                sheet.tooltip?.dismiss(false)
                sheet.dismissed = true
                val profile = sheet.profile
                // profile must already be loaded; a null profile throws here.
                if (profile!!.isBlockedByMe) {
                    // The sheet stays open while the unblock dialog is shown
                    AppUiUtils.showActionDialog(
                        sheet.context,
                        "آنبلاک کن و چت رو بساز",
                        "فعلا نه",
                        null,
                        "توجه کن",
                        "این کاربر رو قبلا بلاک کردی\nمیخوای از بلاک خارج بشه و باهاش چت کنی؟",
                        null,
                        ActionHandler(sheet, 6),
                        null,
                        null,
                        R.drawable.ic_unblock_margin,
                        null
                    ).show()
                } else {
                    // The warning shows only when the stored profile has no default avatar and
                    // there is no device id; either one alone is enough to go straight to
                    // openChat.
                    if (AppPrefs.getProfile(sheet.context)
                            .getAvatar(Users.AvatarSize.Default) == null && !AppUiUtils.hasDeviceId()
                    ) {
                        AppUiUtils.showActionDialog(
                            sheet.context,
                            "باشه، چت رو بساز",
                            "برو به پروفایل",
                            null,
                            "با دقت بخون",
                            "حسابت عکس نداره😱\n\nنداشتن عکس باعث میشه افراد کمی پیام هاتو جواب بدن😐",
                            null,
                            ResultDispatcher(sheet, 10),
                            ClickAction(sheet, 6),
                            null,
                            R.drawable.ic_contact,
                            null
                        ).show()
                    } else {
                        sheet.openChat()
                    }
                    // Runs after either the warning dialog is shown or the chat is opened, so the
                    // sheet closes in both cases while the dialog stays up.
                    sheet.dismiss()
                }
            }
            4 -> {
                val act = target as FAQActivity
                val intent = Intent(act, ChatActivity::class.java)
                // ChatActivity receives the FAQ screen's user under the "Profile" extra key.
                intent.putExtra("Profile", act.user)
                act.startActivity(intent)
            }
            else -> {
                // Also reached for kind 1 and any unlisted kind.
                val fragment = target as VisitFragment
                fragment.startActivity(Intent(fragment.context, ShopActivity::class.java))
            }
        }
    }
}
