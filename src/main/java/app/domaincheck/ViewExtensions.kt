package app.domaincheck

import android.view.View
import android.widget.ImageView
import com.bs.doostino.app.model.Users.AvatarSize
import com.bs.doostino.app.model.Users.User
import androidx.recyclerview.widget.RecyclerView

/*
 * Receiver forms of show, hide and setOnReachEndListener in UiExtensionsKt, for callers that write
 * view.show() or recyclerView.setOnReachEndListener { … }.
 */

fun View.show() {
    show(view = this)
}

fun View.hide() {
    hide(view = this)
}

/**
 * The listener's result is ignored, so any no-argument function will do.
 */
fun RecyclerView.setOnReachEndListener(onReachEnd: () -> Any?) {
    setOnReachEndListener(recyclerView = this, onReachEnd = { onReachEnd() })
}

/** Receiver form of loadProfileAvatar in UiExtensionsKt: imageView.loadProfileAvatar(user, size, bg). */
fun ImageView.loadProfileAvatar(user: User, size: AvatarSize, applyBackground: Boolean) {
    loadProfileAvatar(imageView = this, user = user, size = size, applyBackground = applyBackground)
}
