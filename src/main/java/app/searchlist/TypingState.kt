/*
 * Reveal progress that TextRevealTask kind 0 reads and advances; assign handler before the first
 * run.
 */
package app.searchlist

import android.os.Handler

class TypingState {
    var index = 0
    lateinit var handler: Handler
    var running = false
}
