package app.domaincheck

import android.graphics.drawable.Drawable

/**
 * One visible item of a menu resource, as a row of a bottom-sheet list: its id, whether it can be
 * picked, its title and its icon (null hides the icon).
 */
data class MenuItem2(
    val id: Int,
    val enabled: Boolean,
    val title: String,
    val drawable: Drawable?,
)
