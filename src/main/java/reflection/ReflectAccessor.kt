/*
 * Joins a callable reflection base to a one-argument function and adds a flush step.
 */
package reflection

interface ReflectAccessor<out T, out V> : ReflectFunctionBase<Any?>, (Any?) -> Any? {
    fun flush()
}
