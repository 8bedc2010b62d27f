/*
 * Animator update listener that applies each animated height, read as an Int under the property
 * name prop from eval, to inPlaceHolder and then redraws outPlaceHolder.
 */
package app.ui3

import android.animation.ValueAnimator
import com.bs.doostino.app.extra.DropdownTextView

class HeightAnimatorListener(
    private val eval: ValueAnimator,
    private val inPlaceHolder: DropdownTextView,
    private val outPlaceHolder: DropdownTextView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = eval.getAnimatedValue("prop") as Int
        inPlaceHolder.layoutParams.height = value
        inPlaceHolder.requestLayout()
        outPlaceHolder.invalidate()
    }
}
