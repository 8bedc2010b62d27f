/*
 * Declares a type that exposes the Java annotations attached to it.
 */
package reflection

import java.lang.annotation.Annotation

interface Annotated {
    val annotations: List<Annotation>
}
