/*
 * Takes content inserted into a RichContentEditText, copies it into a file in the activity's cache
 * directory, and hands that file to ChatActivity.sendFile. This happens only when the chat accepts
 * input and allows media. The file extension comes from the clip's first MIME type. If the copy
 * fails, a long toast is shown instead. The listener keeps no state apart from the activity it was
 * given.
 */
package com.bs.doostino.app.activity.chat

import android.content.ClipDescription
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.Toast
import app.chat.action.ChatAlertPage
import util.FileNameBuilder
import com.bs.doostino.app.widgets.RichContentEditText
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ChatRichContentListener(val activity: ChatActivity) : RichContentEditText.RichContentListener {

    override fun onContentReceived(uri: Uri?, clipDescription: ClipDescription) {
        // Blocked input drops the content silently; disallowed media shows the alert page instead.
        if (activity.isInputBlocked()) return
        if (!activity.mediaAllowed) {
            activity.showAlertPage(ChatAlertPage())
            return
        }

        if (clipDescription.mimeTypeCount > 0) {
            // The extension comes from the first MIME type only; MimeTypeMap returns null for
            // types it does not know.
            val fileName = FileNameBuilder.build(
                "filenameGoesHere.",
                MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(clipDescription.getMimeType(0))
            )
            val file = File(activity.cacheDir, fileName)
            var copied = false
            if (uri != null) {
                try {
                    // A null stream leaves copied false, so the toast below is shown.
                    val input = activity.contentResolver.openInputStream(uri)
                    val output = FileOutputStream(file)
                    if (input != null) {
                        val buf = ByteArray(4096)
                        var len: Int
                        while (input.read(buf).also { len = it } != -1) {
                            output.write(buf, 0, len)
                        }
                        output.flush()
                        output.close()
                        input.close()
                        copied = true
                    }
                } catch (e: IOException) {
                    // a failed copy ends in the error toast below
                }
            }
            if (copied) {
                val file2 = File(file.absolutePath)
                activity.sendFile(file2, ChatActivity.ChatFileUtils.getFileType(file))
                return
            }
            // Reached when uri is null, the stream was null, or an IOException occurred.
            Toast.makeText(
                activity,
                "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0646\u062a\u0642\u0627\u0644 \u0641\u0627\u06cc\u0644 \u062a\u0635\u0648\u06cc\u0631",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
