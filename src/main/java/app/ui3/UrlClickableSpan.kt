/*
 * Clickable span that wraps a URLSpan: a tap passes the span's URL string to onUrlClick. Drawing
 * keeps the default link styling, except that underlining follows the underline flag.
 */
package app.ui3

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import app.chat.SenderLookupFunction

class UrlClickableSpan(
    private val onUrlClick: SenderLookupFunction,
    private val urlSpan: URLSpan,
    private val underline: Boolean
) : ClickableSpan() {
    override fun onClick(widget: View) {
        val url: String = urlSpan.url
        onUrlClick.invoke(url)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = this.underline
    }
}
