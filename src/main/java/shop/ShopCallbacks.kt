/*
 * Handles a dialog button press with an action chosen by index: resume story progress, delete a
 * profile or its photos through the API, open the shop from a profile sheet or the main screen, or
 * run a stored action. Each branch casts t to the type it needs, so index and target must agree,
 * and a mismatch throws when the button is pressed rather than at construction.
 */
package shop

import android.content.Intent
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.activity.profile.UserVerifyCallback
import com.bs.doostino.app.activity.shop.ShopActivity
import com.bs.doostino.app.activity.story.StoryViewActivity
import com.bs.doostino.app.model.StatusResponse
import app.dialog.ActionEvent
import app.profile.ProfileBottomSheet
import app.dialog.DialogButtonListener
import app.network2.ApiClient
import retrofit2.Call

/**
 * index selects the branch of onButtonClick, and t must be of the type that branch casts to.
 */
class ShopCallbacks(val t: Any?, val index: Int) : DialogButtonListener {

    override fun onButtonClick(event: ActionEvent) {
        when (index) {
            2 -> {
                (this.t as StoryViewActivity).binding.storiesProgress.resume()
            }

            6 -> {
                //profile delete dialog
                val context = this.t as ProfileEditActivity
                var call: Call<StatusResponse>? = null
                if (context.user != null) {
                    call = ApiClient.getApiCalls(context).adminDeleteAllPhotos(context.user?.id)
                }
                // The admin photo call from above is kept only for an admin with a user loaded.
                // Any other case replaces it with a profile delete, so exactly one call is
                // enqueued.
                if (!context.isAdmin || context.user == null) {
                    call = ApiClient.getApiCalls(context).profileDelete()
                }
                call?.enqueue(UserVerifyCallback(context))
            }

            8 -> {
                val view = this.t as ProfileBottomSheet
                view.context.startActivity(Intent(view.context, ShopActivity::class.java))
            }

            10 -> {
                // A null stored action is allowed and makes the press do nothing.
                val action = this.t as (() -> Any?)?
                action?.invoke()
            }

            else -> {
                // Every index not listed above, including 0, opens the shop from the main screen.
                val context = this.t as MainActivity
                context.startActivity(Intent(context, ShopActivity::class.java))
            }
        }
    }
}
