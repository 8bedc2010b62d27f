/*
 * Base for named tasks: subclasses implement execute, and worker must be assigned before it is
 * read.
 */
package app.task2

abstract class Task(val name: String, val periodic: Boolean) {
    lateinit var worker: Worker
    var startedAt: Long = -1
    abstract fun execute(): Long
    final override fun toString(): String {
        return name
    }
}
