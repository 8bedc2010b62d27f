/*
 * Describes a named, annotated declaration that can test whether a value is its instance.
 */
package reflection

interface ReflectClassifier<out T> : ReflectDeclaration, Annotated {
    fun isInstance(value: Any?): Boolean
    val qualifiedName: String
}
