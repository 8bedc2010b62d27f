/*
 * Lists the four visibility levels that a callable reports through its visibility property.
 */
package reflection

enum class Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}
