/*
 * Routes one Retrofit callback to one of three screens, chosen by kind, and casts result to the
 * type that kind expects: the server-select dialog, the admin stories activity, or the chat
 * activity. On a response it updates that screen. On a failure it hides the stories progress bar
 * for kind 4 and then logs through one of two loggers. A kind paired with the wrong result type
 * throws ClassCastException once its cast is reached.
 */
package app.adminchat

import android.view.View
import app.click.ErrorLogger
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.activity.admin.story.AdminStoriesActivity
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.model.StatusResponse
import com.bs.doostino.app.model.StoryResponse
import dialogs.DialogAction
import logging.FailureLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.domaincheck.CameraResultHelper
import app.domaincheck.hide

/**
 * Kind 0: server selection response
 * Kind 4: admin stories page
 * Other kinds: leaving a group chat
 */
class ApiCallback<T>(
    val result: Any?,
    val kind: Int,
) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        when (kind) {
            0 -> with(result as ServerSelectDialog) {
                // Both checks are needed because a successful status can still carry a null body,
                // and the !! below relies on the second check.
                if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response") && response.body() != null) {
                    val body = response.body()!! as StatusResponse
                    // Only an operation equal to "success" dismisses the dialog and shows the
                    // confirmation. Any other value leaves the dialog open with no message.
                    if (body.operation == "success") {
                        dismiss()
                        AppUiUtils.showImageDialog(
                            context,
                            context.getString(2131951714),
                            "درگاه پرداخت",
                            "انجام شد.",
                            DialogAction(),
                            2131231130
                        ).show()
                    }
                }
            }
            4 -> with(result as AdminStoriesActivity) {
                // The bar is hidden before the status check, so it also goes away on error
                // responses.
                hide(binding.progressBar)
                if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response") && response.body() != null) {
                    val body = response.body()!! as StoryResponse
                    val stories = body.stories.toMutableList()

                    // Page 1 replaces the list and any later page appends to it. For example, page
                    // 2 with 10 stories adds those 10 after the page-1 rows.
                    if (page == 1) {
                        storyAdapter.setItems(stories)
                    } else {
                        storyAdapter.addItems(stories)
                    }
                    binding.emptyState.visibility =
                        if (storyAdapter.visibleItems.size == 0) View.VISIBLE else View.GONE
                }
            }
            else -> if (response.isSuccessful) {
                // Writes an empty value to exit_from_group only once the server accepts the
                // request; a failed response leaves the stored value unchanged.
                AppPrefs.putStringPref(result as ChatActivity, "exit_from_group", "")
            }
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        // Network failures also clear the stories progress bar, which is done before logging.
        if (kind == 4) hide((result as AdminStoriesActivity).binding.progressBar)
        when (kind) {
            0, 4 -> ErrorLogger.logFailure(call, "call", t, "t", t)
            else -> FailureLogger.log(t, t)
        }
    }
}
