/*
 * Logs task events at fine level and turns nanosecond durations into short, padded strings.
 */
package app.task2

object TaskLogger {
    @JvmStatic
    fun logTask(task: Task, worker: Worker, suffix: String) {
        Log2.instance.logger.fine("${worker.workerName} ${"%-22s".format(suffix)}: ${task.name}")
    }

    @JvmStatic
    fun formatNanos(nanos: Long): String {
        // Rounds half away from zero, and each threshold sits 500 below the next unit, so 999_600
        // ns gives 1 ms rather than 1000 µs.
        val value = when {
            nanos <= -999_500_000 -> (nanos - 500_000_000) / 1_000_000_000 to " s "
            nanos <= -999_500 -> (nanos - 500_000) / 1_000_000 to " ms"
            nanos <= 0 -> (nanos - 500) / 1_000 to " µs"
            nanos < 999_500 -> (nanos + 500) / 1_000 to " µs"
            nanos < 999_500_000 -> (nanos + 500_000) / 1_000_000 to " ms"
            else -> (nanos + 500_000_000) / 1_000_000_000 to " s "
        }
        // Pads to width 6; for example, 1_499_999 ns becomes (1_999_999 / 1_000_000) = 1, so the
        // result is "  1 ms".
        return "%6s".format("${value.first}${value.second}")
    }
}
