/*
 * Lets an adapter mark a row holder as selected or not.
 */
package app.list

interface Checkable {
    fun setChecked(selected: Boolean)
}
