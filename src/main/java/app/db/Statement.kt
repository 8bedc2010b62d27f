/*
 * Prepares SQL text into a Cursor2; callers close both through AutoCloseable.
 */
package app.db

interface Statement : AutoCloseable {
    fun prepare(sql: String): Cursor2
}
