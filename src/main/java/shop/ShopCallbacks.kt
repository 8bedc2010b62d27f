package shop

import android.content.Intent
import async.VoidFuture
import callbacks.CompleterTask
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.activity.profile.UserVerifyCallback
import com.bs.doostino.app.activity.shop.ShopActivity
import com.bs.doostino.app.activity.story.StoryViewActivity
import com.bs.doostino.app.model.StatusResponse
import concurrent.FutureAdapter
import deferred.DeferredListener
import app.dialog.ActionEvent
import documents.DocumentsView
import factory.ViewHolderFactory
import app.dialog.DialogButtonListener
import app.network2.ApiClient
import processing.ImageCaptureProcessor
import retrofit2.Call
import session.ModuleCallbacks
import sessions.Session
import settings.SettingsResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import wrappers.FutureSource
import wrappers.FutureWrapper

/**
 * index selects a branch only in onAction and attachCompleter. The other overrides cast t directly
 * and throw on a mismatch.
 */
class ShopCallbacks(val t: Any?, val index: Int) : FutureAdapter.Resolver<Any?>, DialogButtonListener,
    ViewHolderFactory.ViewBinderFactory, OnCompleteListener<Any?> {

    override fun wrap(): Any? {
        return FutureWrapper(t as FutureSource)
    }

    /**
     * The state check and deliver share one lock, so queued is handed over only while OPENED.
     */
    fun notifyOpened() {
        (this.t as ModuleCallbacks).apply {
            synchronized(lock) {
                if (state == ModuleCallbacks.State.OPENED) {
                    deliver(queued)
                }
            }
        }
    }

    override fun onButtonClick(event: ActionEvent) {
        when (index) {
            2 -> {
                (this.t as StoryViewActivity).binding.storiesProgress.resume()
            }

            6 -> {
                //profile delete dialog
                val context = this.t as ProfileEditActivity
                var call: Call<StatusResponse>? = null
                // With a user present, the admin photo call is prepared first.
                if (context.user != null) {
                    call = ApiClient.getApiCalls(context).adminDeleteAllPhotos(context.user?.id)
                }
                // For non-admins or a missing user this replaces the call, so only an admin with a
                // user keeps adminDeleteAllPhotos.
                if (!context.isAdmin || context.user == null) {
                    call = ApiClient.getApiCalls(context).profileDelete()
                }
                call?.enqueue(UserVerifyCallback(context))
            }

            8 -> {
                val view = this.t as DocumentsView
                view.activity.startActivity(Intent(view.activity, ShopActivity::class.java))
            }

            10 -> {
                // A null action is allowed and does nothing.
                val action = this.t as (() -> Any?)?
                action?.invoke()
            }

            else -> {
                // Any index not matched above expects a MainActivity.
                val context = this.t as MainActivity
                context.startActivity(Intent(context, ShopActivity::class.java))
            }
        }
    }

    override fun attachCompleter(completer: FutureAdapter.Completer<Any?>): Any? {
        when (index) {
            1 -> {
                val future = this.t as VoidFuture
                // The completer is driven from a listener run on SettingsResult.executor().
                future.addListener(CompleterTask(completer, 2), SettingsResult.executor())
                return "transformVoidFuture [$future]"
            }

            else -> {
                // Any index other than 1 expects an ImageCaptureProcessor.
                val deferred = this.t as ImageCaptureProcessor
                deferred.onCompletion(DeferredListener(completer, deferred))
                return "Deferred.asListenableFuture"
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        (this.t as Session.Handle).completion.complete(null)
    }
}
