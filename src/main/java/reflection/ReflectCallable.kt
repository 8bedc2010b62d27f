/*
 * Describes something that can be called with positional arguments or with a map keyed by
 * parameter, and that reports its return type, parameters, visibility and modifier flags.
 */
package reflection

interface ReflectCallable<out R> : Annotated {
    fun call(vararg args: Any?): R
    fun callBy(args: Map<Any, Any?>): R
    val parameters: List<Any>
    val returnType: ReflectType
    val typeParameters: List<Any>
    val visibility: Visibility
    val isAbstract: Boolean
    val isFinal: Boolean
    val isOpen: Boolean
    val isSuspend: Boolean
}
