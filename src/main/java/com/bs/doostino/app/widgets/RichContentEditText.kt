package com.bs.doostino.app.widgets

import android.content.ClipDescription
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ContentInfoCompat
import androidx.core.view.OnReceiveContentListener
import androidx.core.view.ViewCompat

/**
 * An EditText that also takes images from the keyboard (stickers, GIFs) or a paste: each image's
 * uri goes to the listener with its clip description; text is inserted as usual.
 */
class RichContentEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    interface RichContentListener {
        fun onContentReceived(uri: Uri?, clipDescription: ClipDescription)
    }

    var richContentListener: RichContentListener? = null

    init {
        ViewCompat.setOnReceiveContentListener(this, arrayOf("image/*"), OnReceiveContentListener { _, payload ->
            val listener = richContentListener ?: return@OnReceiveContentListener payload
            val split = payload.partition { it.uri != null }
            val uris: ContentInfoCompat? = split.first
            if (uris != null) {
                val clip = uris.clip
                for (i in 0 until clip.itemCount) {
                    listener.onContentReceived(clip.getItemAt(i).uri, clip.description)
                }
            }
            split.second
        })
    }
}
