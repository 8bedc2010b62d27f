/*
 * A layout that acts as a rotating menu: it starts hidden at -90 degrees, a horizontal drag sets
 * its rotation between -90 and 0, and on release one of two springs settles it. springX opens the
 * menu and makes it visible, and collapseX closes it; touches go to the default handling while
 * either spring is running. Buttons can also trigger either spring directly.
 */
package com.bs.doostino.app.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import spring.SpringAnimator

class SpringRotateMenu(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0) {
    private var touchStartX = 0f
    private val springX: SpringAnimator
    private val collapseX: SpringAnimator
    private val screenWidth: Int = context.resources.displayMetrics.widthPixels

    interface AnimationListener

    init {
        rotation = -90f
        visibility = INVISIBLE
        springX = SpringAnimator(this, 0f)
        springX.spring.setDampingRatio(0.6f)
        collapseX = SpringAnimator(this, -90f)
        collapseX.spring.setDampingRatio(0.6f)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Passing touches on while a spring runs keeps a drag from fighting the animation.
        if (springX.running) return super.onTouchEvent(event)
        if (collapseX.running) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                // Horizontal drag over 80% of the screen width maps to a rotation between 0 and -90 degrees
                var endX = (event.rawX - touchStartX) / (screenWidth * 0.8f) * -90
                // Example: on a 1000 px screen, dragging 400 px to the right gives 400 / 800 * -90
                // = -45 degrees, and any leftward drag gives a positive value that is clamped to
                // 0.
                val x = endX.toInt()
                if (x in -90..0) rotation = endX
                else if (endX > 0) {
                    rotation = 0f
                } else if (endX < -90) rotation = -90f
                return true
            }
            MotionEvent.ACTION_DOWN -> {
                touchStartX = event.rawX
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A release past -30 degrees, such as -45, collapses the menu; -22.5 springs it
                // open.
                if (rotation < -30) collapseX.start()
                else {
                    visibility = VISIBLE
                    springX.start()
                }
                return true
            }
        }
        return true
    }

    fun setAnimationListener(listener: AnimationListener) {}
    fun setCollapseButton(collapseButton: View) {
        collapseButton.setOnClickListener { collapseX.start() }
    }

    fun setExpandButton(expandButton: View) {
        expandButton.setOnClickListener {
            visibility = VISIBLE
            springX.start()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
