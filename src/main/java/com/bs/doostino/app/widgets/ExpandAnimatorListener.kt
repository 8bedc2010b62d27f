/*
 * Listens to an animation on an ExpandableTextView. Only when the animation ends while the view
 * reports not expanded does it pass the view and that false state to
 * ExpandableTextView.applyExpandedState.
 */
package com.bs.doostino.app.widgets

import android.animation.Animator

class ExpandAnimatorListener(private val textView: ExpandableTextView) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        val expanded = textView.expanded
        when (expanded) {
            false -> {
                ExpandableTextView.applyExpandedState(textView, expanded)
            }
            true -> {}
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {

    }

}
