/*
 * Declares a row cursor: bind methods set query parameters, step advances through rows and the
 * typed getters read columns.
 */
package app.db

interface Cursor2 : AutoCloseable {
    val columnCount: Int

    fun getColumnName(index: Int): String
    fun reset()
    fun step(): Boolean
    fun isNull(index: Int): Boolean
    fun getString(index: Int): String
    fun getLong(index: Int): Long
    /**
     * Reads column 0 only, so any nonzero long, such as 2, counts as true.
     */
    fun getBoolean(): Boolean = getLong(0) != 0L
    fun bindLong(index: Int, value: Long)
    fun bindString(index: Int, value: String)
    fun bindNull(index: Int)
}
