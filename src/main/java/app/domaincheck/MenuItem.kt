/*
 * Holds one menu entry, and every field has a default, so MenuItem() with no arguments is valid.
 */
package app.domaincheck

import android.graphics.drawable.Drawable

data class MenuItem(val id: Int = 0,
                    val enabled: Boolean = true,
                    val title: String = "",
                    val drawable: Drawable? = null,)
