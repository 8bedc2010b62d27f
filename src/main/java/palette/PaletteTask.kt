/*
 * Builds a palette from a prepared Palette.Builder in AsyncTask's background step. Then, on the
 * main thread, it writes a text colour into the listener's IntRef: the dominant swatch's title
 * text colour, or opaque black when there is no swatch.
 */
package palette

import android.graphics.Bitmap
import android.graphics.Color
import android.os.AsyncTask
import android.util.Log
import androidx.palette.graphics.Palette
import androidx.palette.graphics.Target
import kotlin.jvm.internal.Ref
import listener.PaletteColorListener

class PaletteTask(
    private val mGenerator: Palette.Builder,
    private val mOutputColor: PaletteColorListener
) : AsyncTask<Bitmap, Void, Palette?>() {
    /**
     * The bitmaps passed in are not read, because the builder already holds its source. Any
     * exception is logged and turned into a null result.
     */
    override fun doInBackground(vararg bitmaps: Bitmap): Palette? {
        try {
            return mGenerator.generate()
        } catch (e: Exception) {
            Log.e("Palette", "Exception thrown during async generate", e)
            return null
        }
    }

    override fun onPostExecute(result: Palette?) {
        // The listener's colorRef must be a Ref.IntRef, otherwise this cast throws.
        val outputColor = mOutputColor.colorRef as Ref.IntRef
        val swatch: Palette.Swatch? = result?.dominantSwatch
        // Looked up, but the value is not used
        if (result != null) {
            result.getSwatchForTarget(Target.MUTED)
        }
        // This is 0xFF000000, opaque black, and it is kept when the result is null or has no
        // dominant swatch.
        var color = -0x1000000
        if (swatch != null) {
            val rgb = swatch.rgb
            val luminance = 0.299 * Color.red(rgb) + 0.587 * Color.green(
                rgb
            ) + 0.114 * Color.blue(rgb)
            outputColor.element =
                if (luminance > 128.0)
                    -0x1000000
                else
                    -0x1
        }
        if (swatch != null) {
            color = swatch.titleTextColor
        }
        // This is the value the listener's ref ends up with.
        outputColor.element = color
    }
}
