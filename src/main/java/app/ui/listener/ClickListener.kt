/*
 * Dialog button handler whose action depends on `kind`, with `target` cast to the activity that
 * kind expects. Kind 1 closes a story screen, and any kind other than 1 or 4 re-enables the chat
 * send button and opens profile editing. Kind 4 validates the profile edit form step by step and
 * returns at the first failure. Failures either show an error on a field or open an image dialog.
 * `saveProfile` runs only after the name, city, age and bio checks all pass.
 */
package app.ui.listener

import android.content.Intent
import android.text.Editable
import app.dialog.ActionEvent
import app.dialog.DialogButtonListener
import com.bs.doostino.app.BadWordFilter
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.activity.story.StoryViewActivity
import com.bs.doostino.app.myApplication
import com.bs.doostino.app.widgets.CustomSpinner
import app.sync.NameList
import java.util.ArrayList

/**
 * `target` must match the type that `kind` casts to, or onButtonClick throws ClassCastException.
 */
class ClickListener(
    val target: Any,
    val kind: Int
) : DialogButtonListener {

    override fun onButtonClick(event: ActionEvent) {
        when (kind) {
            1 -> {
                val activity = target as StoryViewActivity
                activity.finish()
                return
            }
            4 -> {
                val activity = target as ProfileEditActivity
                // Digit characters from several scripts that are removed from the entered name
                val list = arrayListOf(
                    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                    '\u0660', '\u0661', '\u0663', '\u0662', '\u0664', '\u0665', '\u0666', '\u0667', '\u0668',
                    '\u0669', '\u06f0', '\u06f1', '\u06f2', '\u06f3', '\u06f4', '\u06f5', '\u06f6', '\u06f7',
                    '\u06f8', '\u06f9', '\u2070', '\u2074', '\u2075', '\u2076', '\u2077', '\u2078', '\u2079',
                    '\u2080', '\u2081', '\u2082', '\u2083', '\u2084', '\u2085', '\u2086', '\u2087', '\u2088',
                    '\u2089'
                )
                val binding = activity.binding
                var s = binding.nameInput.text.toString()
                val jm: NameList? = activity.nameController
                // With no name controller the allowed-name check is skipped. It compares the raw
                // text, before digits are stripped, so "Ali2" is looked up as "Ali2".
                if (jm != null) {
                    if (!(jm.d as ArrayList<*>).contains(s)) {
                        // A name outside the list blocks saving only while the
                        // "profile_name_control" setting is on.
                        if (myApplication.getSettingBoolean("profile_name_control")) {
                            AppUiUtils.showImageDialog(
                                activity, activity.getString(2131951714),
                                "\u067e\u0631\u0648\u0641\u0627\u06cc\u0644",
                                "\u0646\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0645\u0639\u062a\u0628\u0631 \u0646\u06cc\u0633\u062a",
                                null, 2131231133
                            )
                            return
                        }
                    }
                }
                // Each listed digit is removed wherever it appears: "Ali2" becomes "Ali". The
                // result is written back to the field, so every later check reads the stripped
                // name.
                for (character in list) {
                    s = s.replace(character.toString(), "")
                }
                activity.binding.nameInput.setText(s)
                // Errors from an earlier attempt are cleared before this pass sets new ones.
                activity.binding.bioInput.error = null
                activity.binding.nameInput.error = null
                // Admins skip the bad-word check on the name.
                if (BadWordFilter.containsBadWord(activity.binding.nameInput.text.toString()) && !activity.isAdmin) {
                    try {
                        val id = AppPrefs.getProfile(activity).id
                        """
                    {"text":"$id
                    ${activity.binding.nameInput.text}"}
                    """.trimIndent()
                    } catch (e1: Exception) {
                    }
                    activity.binding.nameInput.error = activity.getString(2131951987)
                } else {
                    val s1 = activity.binding.nameInput.text.toString()
                    // The trim drops spaces and control characters at both ends: "  ab " becomes
                    // "ab", length 2, which is rejected for non-admins.
                    val trimmed = s1.trim { it <= ' ' }
                    if (trimmed.length < 3 && !activity.isAdmin) {
                        activity.binding.nameInput.error = activity.getString(2131951977)
                    } else {
                        val q: CustomSpinner = activity.binding.citySpinner
                        // When no spinner item was picked, the typed text, trimmed, must exactly
                        // match an entry in cityList; otherwise a dialog is shown and nothing is
                        // saved.
                        if (!q.itemSelected) {
                            val list1 = activity.cityList
                            val text: Editable = q.text
                            if (!list1.contains(text.trim().toString())) {
                                AppUiUtils.showImageDialog(
                                    activity, activity.getString(2131951714),
                                    "\u067e\u0631\u0648\u0641\u0627\u06cc\u0644",
                                    "\u0645\u062d\u0644 \u0633\u06a9\u0648\u0646\u062a \u0645\u0639\u062a\u0628\u0631 \u0646\u06cc\u0633\u062a",
                                    null, 2131231133
                                )
                                return
                            }
                        }
                        // An empty age, or an age under 18, falls through to the age error below.
                        if (activity.binding.ageInput.text.toString().length != 0) {
                            if (Integer.parseInt(activity.binding.ageInput.text.toString()) >= 18) {
                                // Admins skip the bad-word check on the bio as well.
                                if (BadWordFilter.containsBadWord(activity.binding.bioInput.text.toString()) && !activity.isAdmin) {
                                    try {
                                        val id = AppPrefs.getProfile(activity).id
                                        """
                    {"text":"$id
                    ${activity.binding.bioInput.text}"}
                    """.trimIndent()
                                    } catch (e1: Exception) {
                                    }
                                    activity.binding.bioInput.error =
                                        "\u0645\u062a\u0646 \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0645\u062c\u0627\u0632 \u0646\u06cc\u0633\u062a"
                                    return
                                }
                                // Reached only after the name, city, age and bio checks have all
                                // passed.
                                activity.saveProfile()
                                return
                            }
                        }
                        activity.binding.ageInput.error = activity.getString(2131951660)
                    }
                }
                return
            }
            else -> {
                // Handles every kind other than 1 and 4.
                val activity = target as ChatActivity
                activity.binding.sendButton.isEnabled = true
                activity.startActivity(Intent(activity, ProfileEditActivity::class.java))
                return
            }
        }
    }
}
