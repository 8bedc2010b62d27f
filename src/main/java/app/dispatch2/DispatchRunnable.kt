package app.dispatch2

import G.b0_2
import android.graphics.Bitmap
import androidx.camera.core.impl.DeferrableSurface
import app.reset.ResetAction
import app.state.Toggler
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.extra.CircularProgressBar

class DispatchRunnable(val payload: Any, val kind: Int) : Runnable {
    // The bitmap is accepted but not kept.
    constructor(b: b0_2, bitmap: Bitmap) : this(b, 0)

    override fun run() {
        when (kind) {
            // f() is called twice, once to test and once to run. d() runs only when f() returned
            // null.
            0 -> (payload as b0_2).run {
                if (f() != null) {
                    f()
                } else {
                    d()
                }
            }

            1 -> (payload as Toggler).setActive(true)
            2 -> (payload as P.y_2).c?.values?.forEach { it.c() }
            3 -> (payload as CircularProgressBar).reset()
            4 -> (payload as ResetAction).reset()
            // Removes the surface from the shared x.H0_2.n collection, not from an instance.
            5 -> x.H0_2.n.remove(payload as DeferrableSurface)
            else -> (payload as MainActivity).menuDialog!!.dismiss()
        }
    }
}
