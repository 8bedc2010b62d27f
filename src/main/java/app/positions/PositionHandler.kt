package app.positions

/**
 * Takes a clicked position as a task, so the work for it runs in the handler's own order.
 */
interface PositionHandler {
    fun submit(task: PositionTask)

    fun onPosition(position: Int)
}
