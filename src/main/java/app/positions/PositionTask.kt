package app.positions

/**
 * Hands one position, kept from the time of the click, back to its handler when run.
 */
class PositionTask(
    private val handler: PositionHandler,
    private val position: Int
) : Runnable {
    override fun run() {
        handler.onPosition(position)
    }
}
