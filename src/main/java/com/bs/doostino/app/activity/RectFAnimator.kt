/*
 * Animator tied to the splash activity that starts with an empty RectF, a 2000 duration and a
 * RectAnimatorListener.
 */
package com.bs.doostino.app.activity

import android.graphics.RectF
import app.ui3.RectAnimatorBase
import app.ui3.RectAnimatorListener

class RectFAnimator(
    val activity: SplashActivity
) : RectAnimatorBase() {
    init {
        rect = RectF()
        duration = 2000
        listener = RectAnimatorListener(this,0)
    }

}
