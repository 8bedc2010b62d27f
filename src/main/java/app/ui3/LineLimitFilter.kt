package app.ui3

import android.text.InputFilter
import android.text.Spanned

/** Refuses an edit that would leave the text with more than maxLines lines. */
class LineLimitFilter(private val maxLines: Int) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
        val lines = result.count { it == '\n' } + 1
        return if (lines > maxLines) "" else null
    }
}
