/*
 * Marks a type description that carries annotations and adds nothing else.
 */
package reflection

interface ReflectType : Annotated
