/*
 * Extends a callable with function modifier flags and makes it a Kotlin Function.
 */
package reflection

interface ReflectFunction<out R> : ReflectCallable<R>, Function<R> {
    val isExternal: Boolean
    val isInfix: Boolean
    val isInline: Boolean
    val isOperator: Boolean
    override val isSuspend: Boolean
}
