package app.ui3

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * A readable file path for a picked or cropped image's Uri. A file Uri gives its own path; a
 * content Uri is copied into the cache directory under its display name.
 */
object FilePathUtils {
    @JvmStatic
    fun getPath(context: Context, uri: Uri?): String {
        requireNotNull(uri) { "no image uri" }
        if (uri.scheme == null || uri.scheme == "file") return uri.path!!
        var name = "picked_" + System.currentTimeMillis()
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) name = File(cursor.getString(0)).name
        }
        val copy = File(context.cacheDir, name)
        context.contentResolver.openInputStream(uri).use { input ->
            requireNotNull(input) { "cannot open $uri" }
            copy.outputStream().use { input.copyTo(it) }
        }
        return copy.path
    }
}
