/*
 * One object plays three roles, and host must match the role in use. As the chatkit click listener
 * and image loader it needs a ChatActivity. As a Retrofit callback in mode 0 it needs a
 * MainTabsFragment, and in any other mode a MainActivity on the success path. The mode 0 response
 * is sorted, framed with two synthetic users and installed as a new horizontal FilterableAdapter2
 * on the fragment's rvStory. The image loader joins the "server" preference with the given path
 * and hands it to Glide with rounded corners.
 */
package app.chat.ui

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.action.DrawableLoadListener
import app.chat.action.GifLoadListener
import app.chat.action.MessageClickTask
import app.list.FilterableAdapter2
import app.click.ErrorLogger as Logger
import app.domaincheck.CameraResultHelper
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.model.StatusResponse
import com.bs.doostino.app.model.Users
import com.bs.doostino.app.myApplication
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.messages.MessagesListAdapter
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shared callback object. For retrofit responses [mode] 0 fills the golden users list of a
 * [MainTabsFragment]; any other mode stores the FCM upgrade state of a [MainActivity].
 */
class UserListCallback(
    val host: Any,
    val mode: Int,
) : Callback<Any?>, MessagesListAdapter.OnMessageViewClickListener<IMessage>, ImageLoader {

    /** Runs the message click work in the chat screen's lifecycle scope. */
    override fun onMessageViewClick(view: View, message: IMessage) {
        (host as ChatActivity).lifecycle.coroutineScope.launch(block = MessageClickTask(view, message))
    }

    /** Loads a chat image from the server, as a GIF when the path ends with ".gif". */
    override fun loadImage(view: ImageView?, s: String?, payload: Any?) {
        // The cast ties this loader to ChatActivity hosts; the Glide requests are bound to that
        // activity.
        val activity: AppCompatActivity = host as ChatActivity
        // The path must be non-null. The suffix test is case-sensitive, so a ".GIF" path takes the
        // static image route.
        if (s!!.endsWith(".gif")) {
            // In both branches, a view with this id skips Glide and goes to AppUiUtils.loadAvatar
            // with the raw path.
            if (view != null && view.id == 2131362569) {
                AppUiUtils.loadAvatar(view, s)
                return
            }
            // The URL is the stored "server" value followed by s, so s is a path relative to it.
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the radius is 16 dp, about 48 px on a
            // density-3 screen.
            val builder: RequestBuilder<GifDrawable> = Glide.with(activity).asGif()
                .load(AppPrefs.getStringPref("server") + s)
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(
                            TypedValue.applyDimension(1, 16f, activity.resources.displayMetrics).toInt()
                        )
                    )
                )
                .listener(GifLoadListener(view))
            builder.into(view!!)
            return
        }
        if (view != null && view.id == 2131362569) {
            AppUiUtils.loadAvatar(view, s)
            return
        }
        // Static images are center-cropped first and rounded after, so the corners follow the
        // cropped bounds. The GIF route above applies rounding only.
        val options: BaseRequestOptions<*> = RequestOptions().transforms(
            CenterCrop(),
            RoundedCorners(TypedValue.applyDimension(1, 16f, activity.resources.displayMetrics).toInt()),
        )
        val requestOptions = options as RequestOptions
        val builder: RequestBuilder<Drawable> = Glide.with(activity)
            .load(AppPrefs.getStringPref("server") + s)
            .apply(requestOptions)
            .listener(DrawableLoadListener(view))
        builder.into(view!!)
    }

    /**
     * Handles a failed request: mode 0 shows the fragment's failure state, other modes log it.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (mode) {
            0 -> {
                (host as MainTabsFragment).setLoading(true)
            }
            else -> {
                // Failures in other modes are only logged, with labels for the call and the
                // throwable; nothing is shown to the user.
                Logger.logFailure(call, "call", t, "t", t)
            }
        }
    }

    /**
     * Mode 0 shows the golden users, framed by a "my story" entry and a guide entry;
     * other modes remember a successful FCM upgrade.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (mode) {
            0 -> {
                val fragment = this.host as MainTabsFragment
                // A successful status alone is not enough: a null body or a null users list also
                // leads to showError with the original request.
                if (
                    CameraResultHelper.isSuccessfulResponse(call, "call", response, "response") &&
                    response.body() != null &&
                    (
                        response.body() as Users).users != null
                ) {
                    val responseBody = response.body() as Users
                    // UserComparator(0) orders users with an avatar (false) before those without
                    // (true). sortedWith is stable, so [A without avatar, B with, C with] becomes
                    // [B, C, A].
                    val source = responseBody.users!!.sortedWith(UserComparator(0))
                    val allUsers = source.toMutableList()
                    // The two extra entries are added only around a non-empty list; an empty
                    // result installs an empty adapter.
                    if (allUsers.isNotEmpty()) {
                        val myStory = Users.User()
                        // A null id marks the leading story entry, which takes its story count
                        // from the saved profile.
                        myStory.id = null
                        val sharedPref = AppPrefs.getProfile(myApplication.appContext)
                        myStory.storiesCount = sharedPref.storiesCount
                        allUsers.add(0, myStory)
                        val user = Users.User()
                        // The id "-1" marks the trailing entry, which is appended after all real
                        // users.
                        user.id = "-1"
                        user.name = "\u0631\u0627\u0647\u0646\u0645\u0627"
                        allUsers.add(user)
                    }
                    val adapter = FilterableAdapter2(
                        ViewHolderFactory3(0),
                        ViewHolderBinder(fragment, 0),
                    )
                    adapter.setItems(allUsers)
                    val binding = fragment.binding
                    val rvStory = binding.rvStory
                    // Orientation 0 is RecyclerView.HORIZONTAL, not reversed.
                    rvStory.layoutManager = LinearLayoutManager(myApplication.appContext, 0, false)
                    val binding2 = fragment.binding
                    // Each successful response builds a new adapter and replaces the previous one.
                    binding2.rvStory.adapter = adapter
                } else {
                    fragment.showError(true, response, call.request())
                }
            }
            else -> {
                // Only an operation equal to "success" sets the flag. Any other status, a null
                // body or a failed check leaves it unchanged, with no message shown.
                if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response")) {
                    val responseBody = response.body() as StatusResponse?
                    val status = responseBody?.operation ?: null
                    if (status == "success") {
                        AppPrefs.putBooleanPref(host as MainActivity, "UpgradeFCM", true)
                    }
                }
            }
        }
    }
}
