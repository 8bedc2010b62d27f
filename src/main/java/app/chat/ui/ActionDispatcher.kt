/*
 * Routes three unrelated callbacks through one class by casting the captured target: an image
 * picker's activity result, a dialog button click, and a swipe action on a chat list row. Each
 * override casts target to the type it expects, so the receiver passed in must match the interface
 * this instance is registered as, or the cast throws when the callback fires. Only onButtonClick
 * reads kind: 3 opens the shop from a profile screen, and any other value runs the profile-edit
 * exit path. The picker path ends by clearing the helper's resultCallback.
 */
package app.chat.ui

import android.app.Activity
import android.content.Intent
import android.preference.PreferenceManager
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ui3.SwipeCallback.OnItemActionListener as ItemActionListener
import app.dialog.ActionEvent
import app.dialog.DialogButtonListener
import app.ui3.SafeImagePickerHelper
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.activity.shop.ShopActivity
import com.bs.doostino.app.event.AppExitEvent
import com.bs.doostino.app.model.ChatRoom
import org.greenrobot.eventbus.EventBus

/**
 * Callback shared by several call sites: [target] is the captured receiver,
 * [kind] selects the behaviour of the dialog button.
 */
class ActionDispatcher(
    val target: Any,
    val kind: Int
) : ActivityResultCallback<ActivityResult>, DialogButtonListener, ItemActionListener {
    /**
     * Reports to helper.resultCallback with the picked Uri when it can be opened, and with null
     * otherwise. Each failure shows a toast, except a non-OK result code, which passes null
     * silently.
     */
    override fun onActivityResult(result: ActivityResult) {
        val helper = target as SafeImagePickerHelper
        try {
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    var selectedUri = data.data
                    // Some pickers return the choice only in clipData. Only the first item is
                    // used, so picking three images passes just the first one on.
                    if (selectedUri == null && data.clipData != null) {
                        val clipData = data.clipData
                        if (clipData!!.itemCount > 0) {
                            selectedUri = data.clipData!!.getItemAt(0).uri
                        }
                    }
                    if (selectedUri != null) {
                        // Make sure the picked file can actually be opened
                        var accessible = false
                        // Opening and closing a stream checks read access before the Uri is handed
                        // on. Any exception here leaves accessible false, so it leads to the
                        // not-accessible toast instead of the outer catch.
                        try {
                            val testStream = helper.activity.contentResolver.openInputStream(selectedUri)
                            testStream?.close()
                            accessible = true
                        } catch (e: Exception) {
                        }
                        if (accessible) {
                            // The permission is persisted before the callback runs. The return
                            // below still runs the finally block.
                            helper.persistUriPermission(selectedUri)
                            helper.resultCallback?.invoke(selectedUri)
                            return
                        }
                        helper.showToast("Selected file is not accessible")
                        helper.resultCallback?.invoke(null)
                    } else {
                        helper.showToast("No image selected")
                        helper.resultCallback?.invoke(null)
                    }
                } else {
                    helper.showToast("No image data received")
                    helper.resultCallback?.invoke(null)
                }
            } else {
                helper.resultCallback?.invoke(null)
            }
        } catch (e: Exception) {
            Log.e("SafeImagePickerHelper", "Error handling image result: " + e.message)
            helper.showToast("Error processing selected image")
            helper.resultCallback?.invoke(null)
        } finally {
            // Because this is in finally, every exit clears the callback, including the early
            // return. A later result that arrives before a new callback is set invokes nothing.
            helper.resultCallback = null
        }
    }

    override fun onButtonClick(dialog: ActionEvent) {
        when (kind) {
            3 -> {
                val activity = target as ProfileActivity
                activity.startActivity(Intent(activity, ShopActivity::class.java))
                return
            }
            else -> {
                // With a user just close the screen, otherwise clear the prefs and exit the app
                val activity = target as ProfileEditActivity
                // A non-null user closes only this screen. With no user, all default preferences
                // are cleared, AppExitEvent is posted to subscribers, and finishAffinity finishes
                // this activity together with those below it in the task that share its affinity.
                if (activity.user != null) {
                    activity.finish()
                    return
                }
                val sharedPref = PreferenceManager.getDefaultSharedPreferences(activity)
                sharedPref.edit().clear().apply()
                EventBus.getDefault().post(AppExitEvent())
                activity.finishAffinity()
                return
            }
        }
    }

    override fun onItemAction(position: Int) {
        val fragment = target as ChatListFragment

        // The position indexes visibleItems, the list the adapter currently shows. The item there
        // must be a ChatRoom, or the cast throws.
        val room = fragment.mainAdapter.visibleItems[position] as ChatRoom
        fragment.showChatOptions(room, position)
    }
}
