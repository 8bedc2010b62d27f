package com.bs.doostino.app.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.chat.ui.ActionRunner
import com.bs.doostino.app.R

/**
 * A text that shows collapsedLines lines until it is tapped; a tap expands it to its full height,
 * and a second tap collapses it again. The height change is animated over animDuration ms.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    var collapsedLines = 3
    var animDuration = 300
    var expanded = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView)
        collapsedLines = a.getInt(R.styleable.ExpandableTextView_collapsedLines, collapsedLines)
        animDuration = a.getInt(R.styleable.ExpandableTextView_animDuration, animDuration)
        expanded = a.getBoolean(R.styleable.ExpandableTextView_isExpanded, false)
        a.recycle()
        setOnClickListener { toggle() }
        post(ActionRunner(this, 7))
    }

    fun toggle() {
        if (lineCount <= collapsedLines && !expanded) return
        val start = height
        expanded = !expanded
        // Measure the height of the new state at the current width.
        maxLines = if (expanded) Int.MAX_VALUE else collapsedLines
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        val end = measuredHeight
        // While collapsing, all lines stay laid out until the animation ends.
        if (!expanded) maxLines = Int.MAX_VALUE
        val animator = ValueAnimator.ofInt(start, end)
        animator.duration = animDuration.toLong()
        animator.addUpdateListener {
            layoutParams.height = it.animatedValue as Int
            requestLayout()
        }
        animator.addListener(ExpandAnimatorListener(this))
        animator.start()
    }

    companion object {
        /**
         * Sets the line limit of the current state and lets the view wrap its content.
         */
        @JvmStatic
        fun applyState(view: ExpandableTextView) {
            applyExpandedState(view, view.expanded)
        }

        @JvmStatic
        fun applyExpandedState(view: ExpandableTextView, expanded: Boolean) {
            view.maxLines = if (expanded) Int.MAX_VALUE else view.collapsedLines
            view.layoutParams?.let {
                it.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                view.requestLayout()
            }
        }
    }
}
