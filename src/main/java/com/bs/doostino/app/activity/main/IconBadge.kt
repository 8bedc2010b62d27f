package com.bs.doostino.app.activity.main

import android.view.Gravity
import android.view.View
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils

/**
 * A dot drawn over an icon (a Material BadgeDrawable in the icon's overlay), shown from the start
 * and afterwards while the count is above 0. The position's fraction places the dot between the
 * icon's centre (0) and Material's spot at the gravity corner (1).
 */
class IconBadge private constructor(private val badge: BadgeDrawable) {
    class Position(val fraction: Float, val gravity: Int)

    class Options(val position: Position, val color: Int)

    fun setCount(count: Int) {
        badge.setVisible(count > 0)
    }

    companion object {
        fun attach(view: View, options: Options): IconBadge {
            val badge = BadgeDrawable.create(view.context)
            badge.backgroundColor = options.color
            val gravity = Gravity.getAbsoluteGravity(options.position.gravity, view.layoutDirection)
            val top = (gravity and Gravity.VERTICAL_GRAVITY_MASK) != Gravity.BOTTOM
            val end = ((gravity and Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) ==
                (view.layoutDirection == View.LAYOUT_DIRECTION_LTR)
            badge.badgeGravity = if (top) {
                if (end) BadgeDrawable.TOP_END else BadgeDrawable.TOP_START
            } else {
                if (end) BadgeDrawable.BOTTOM_END else BadgeDrawable.BOTTOM_START
            }
            val inward = 1f - options.position.fraction
            // The icon's size is known only after layout, and the dot follows it on every layout.
            view.addOnLayoutChangeListener { anchor, _, _, _, _, _, _, _, _ ->
                badge.horizontalOffset = (inward * anchor.width / 2).toInt()
                badge.verticalOffset = (inward * anchor.height / 2).toInt()
                BadgeUtils.attachBadgeDrawable(badge, anchor)
            }
            return IconBadge(badge)
        }
    }
}
