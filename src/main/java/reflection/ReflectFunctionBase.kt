/*
 * Marks a callable whose result has type V and adds no members.
 */
package reflection

interface ReflectFunctionBase<out V> : ReflectCallable<V>
