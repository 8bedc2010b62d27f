package app.searchlist

import android.widget.TextView
import com.bs.doostino.app.activity.search.SearchListActivity

/**
 * Runnable whose behaviour depends on kind. 0 drives the typing reveal.
 */
class TextRevealTask(
    val owner: Any,
    val data: Any,
    val view: Any,
    val callback: Any,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val ti = owner as TypingState
                // Shows one more character every 300 ms, then reports completion
                if (ti.index < (data as String).length && ti.running) {
                    (view as TextView).text = data.substring(0, ti.index)
                    // Incremented after the text is set. The first pass shows an empty string, and
                    // this branch shows at most length minus one characters.
                    ti.index++
                    ti.handler.postDelayed(this, 300)
                } else if (ti.index >= (data as String).length) {
                    // Reached whether or not running is set. If running is false before the end,
                    // nothing is posted and the reveal stops without calling back.
                    ti.running = false
                    (callback as SearchListActivity.OnTypingDone).invoke()
                }
            }
        }
    }
}
