/*
 * Wraps a lambda as a periodic Task whose execute runs it and returns -1.
 */
package app.task2

class ActionTask(name: String, val action: () -> Unit): Task(name, true) {
    override fun execute(): Long {
        action()
        return -1
    }
}
