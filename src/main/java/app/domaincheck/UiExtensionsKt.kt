/*
 * Top-level helpers for view visibility, a short vibration, toasts, loading more when a list
 * reaches its end, loading a user's avatar with a role-based background, and reading city names
 * from an asset.
 */
@file:JvmName("UiExtensionsKt")

package app.domaincheck

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.click.ErrorLogger
import app.list.FilterableAdapter
import app.ui3.ImageLoader
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.model.Users.User
import com.bs.doostino.app.model.Users.AvatarSize
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

fun show(view: View) {
    view.visibility = View.VISIBLE
}

fun hide(view: View) {
    view.visibility = View.GONE
}

fun vibrate(context: Context) {
    // On API 31 and above the default vibrator comes from VibratorManager; older versions use the
    // deprecated VIBRATOR_SERVICE.
    val vibrator: Vibrator = if (Build.VERSION.SDK_INT >= 31) {
        val manager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
        manager.defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
    if (!vibrator.hasVibrator()) return
    // A single 250 ms pulse at the default amplitude.
    val effect = VibrationEffect.createOneShot(250L, -1)
    @Suppress("DEPRECATION")
    vibrator.vibrate(effect)
}

fun showToast(context: Context, message: String) {
    // context must be an Activity or null, or the cast throws.
    AppUiUtils.showToast(context as Activity?, message, Toast.LENGTH_SHORT)
}

fun setOnReachEndListener(recyclerView: RecyclerView, onReachEnd: () -> Unit) {
    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Fires on every scroll callback while the list cannot scroll further down, so
            // onReachEnd can run several times. Nothing fires while FilterableAdapter.hasBanner is
            // true.
            if (!recyclerView.canScrollVertically(1) && !FilterableAdapter.hasBanner) {
                onReachEnd.invoke()
            }
        }
    })
}

fun loadProfileAvatar(
    imageView: ImageView,
    user: User,
    size: AvatarSize,
    applyBackground: Boolean
) {
    if (applyBackground) {
        // Non-VIP users get one of two backgrounds depending on isVerified, which must be non-null
        // or the !! throws. VIP users get one background if they are admins and another otherwise.
        val bgResId = when {
            !user.isVIP -> if (user.isVerified!!) 2131231014 else 2131231012
            user.isAdmin == true -> 2131231011
            else -> 2131231015
        }
        imageView.setBackgroundResource(bgResId)
    }
    // Whether an avatar exists is checked with the Default size, but the image loaded is the one
    // for the requested size, joined to the server address from AppPrefs.
    val avatarUrl = user.getAvatar(AvatarSize.Default)
    if (avatarUrl != null) {
        ImageLoader.loadImage(ErrorLogger.joinUrl(
            AppPrefs.getStringPref("server"),
            user.getAvatar(size)
        ), imageView, AppUiUtils.dpToPx(imageView.context, 50))
    } else {
        val gender = user.gender
        // "male", the second literal, and a null or empty gender all share one placeholder; any
        // other value gets the other placeholder.
        val placeholder = when {
            gender == "male" -> 2131231214
            gender == "آقا" -> 2131231214
            gender == null || gender.isEmpty() -> 2131231214
            else -> 2131231205
        }
        ImageLoader.loadImage(placeholder, imageView, AppUiUtils.dpToPx(imageView.context, 50))
    }
}

fun readCityNames(context: Context): ArrayList<String> {
    val cityNames = ArrayList<String>()
    // Each line of cities.txt becomes one entry. On IOException the names read so far are
    // returned, which may be none.
    try {
        BufferedReader(InputStreamReader(context.resources.assets.open("cities.txt"))).use { reader ->
            var line = reader.readLine()
            while (line != null) {
                cityNames.add(line)
                line = reader.readLine()
            }
        }
    } catch (_: IOException) {
    }
    return cityNames
}
