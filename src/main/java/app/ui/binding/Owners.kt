/*
 * Exposes one shared N_2 instance, labelled NO_OWNER, as a static field.
 */
package app.ui.binding

import E7.N_2

object Owners {

    @JvmField
    val noOwner = N_2("NO_OWNER")
}
