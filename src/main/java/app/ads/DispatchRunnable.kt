/*
 * Runs one deferred action chosen by mUsage and casts mCallback to the type that action expects: 0
 * shows a progress bar, 1 to 3 pass the callback to other code, and any other value decrements a
 * usage counter. If mUsage and mCallback do not match, the cast throws ClassCastException when the
 * runnable runs.
 */
package app.ads

import android.app.Application
import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import b0.u_2
import com.adivery.sdk.v_2
import E.M_2
import E.Y_2
import P.t_2
import r8.b_2
import java.util.concurrent.atomic.AtomicInteger

class DispatchRunnable(@JvmField val mCallback: Any?, @JvmField val mUsage: Int) : Runnable {
    override fun run() {
        when (this.mUsage) {
            0 -> {
                val progressBar = mCallback as ContentLoadingProgressBar
                System.currentTimeMillis()
                progressBar.setVisibility(View.VISIBLE)
            }
            1 -> {
                val task = mCallback as t_2
                b_2.i().execute(M_2(task, 1))
            }
            2 -> {
                val holder = mCallback as u_2
                holder.h.execute(M_2(holder, 2))
            }
            3 -> v_2.a(this.mCallback as Application)
            else -> {
                val currentCount = this.mCallback as c2.t_2
                // The decrement stays even when the count drops below zero. From 0 the count
                // becomes -1, which is logged as an error rather than an info line.
                val count = (currentCount.b as AtomicInteger).decrementAndGet()
                if (count < 0) {
                    Y_2.e("VideoUsageControl", "decrementUsage: mVideoUsage = $count, which is less than 0!")
                } else {
                    Y_2.a("VideoUsageControl", "decrementUsage: mVideoUsage = $count")
                }
            }
        }
    }
}
