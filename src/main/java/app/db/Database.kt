/*
 * Opens the database at a path and returns a Statement for preparing queries.
 */
package app.db

interface Database {
    fun open(path: String): Statement
}
