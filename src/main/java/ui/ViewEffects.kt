package ui

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View

/**
 * Small attention effects for the profile sheet.
 */
object ViewEffects {
    /** The view appears from transparent over 300 ms. */
    @JvmStatic
    fun fadeIn(view: View) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(300).start()
    }

    /** The view grows by a tenth and back three times, to draw the eye to it. */
    @JvmStatic
    fun pulse(view: View) {
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f),
        )
        animator.duration = 400
        animator.repeatMode = ValueAnimator.REVERSE
        animator.repeatCount = 5
        animator.start()
    }
}
