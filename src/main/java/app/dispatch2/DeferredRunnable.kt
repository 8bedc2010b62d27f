/*
 * Runs one deferred UI or rendering action chosen by kind, casting target to the type that action
 * expects. Kinds 0, 1 and 3 forward to a method on the target, and kind 2 moves focus off a
 * SearchView's j view and hides its keyboard. Kind 4 recreates an Activity, and every other kind
 * hides MainActivity's notification alert.
 */
package app.dispatch2

import android.app.Activity
import android.os.Build
import android.view.inputmethod.InputMethodManager
import androidx.camera.core.f_2
import app.ext.hide
import com.bs.doostino.app.activity.main.MainActivity
import com.google.android.material.search.SearchView
import com.tougee.recorderview.AudioRecordView
import org.webrtc.EglThread

class DeferredRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as f_2).b()
            1 -> AudioRecordView.a(target as AudioRecordView)
            2 -> (target as SearchView).run {
                j.clearFocus()
                t?.requestFocus()
                if (z) {
                    // When z is set and H0.V_2.h(j) returns non-null, it.a.a(8) is called, and the
                    // early return skips the InputMethodManager call below. Otherwise the soft
                    // keyboard is hidden through j's window token.
                    H0.V_2.h(j)?.let {
                        it.a.a(8)
                        return
                    }
                }
                w0.a_2.b_2.b(
                        j.context,
                        InputMethodManager::class.java
                )?.hideSoftInputFromWindow(j.windowToken, 0)
            }

            3 -> EglThread.d(target as EglThread)
            4 -> (target as Activity).run {
                if (!isFinishing) {
                    val handler = u0.e_2.g
                    val method = u0.e_2.f
                    val sdk = Build.VERSION.SDK_INT
                    if (sdk >= 28) {
                        recreate()
                    } else {
                        // Below API 28 the reflective path runs only if two things hold: sdk is
                        // not 26 or 27, or method is present; and u0.e_2.e or u0.e_2.d is
                        // non-null. For example, sdk 27 with method null goes straight to the
                        // plain recreate, while sdk 25 with e set tries the block.
                        if ((sdk != 26 && sdk != 27 || method != null) &&
                                (u0.e_2.e != null || u0.e_2.d != null)) {
                            try {
                                val token = u0.e_2.c.get(this)
                                val activityThread = if (token == null) null else u0.e_2.b.get(this)
                                // Both token and activityThread must be found. If either is
                                // missing, or anything inside throws, control falls through to the
                                // plain recreate.
                                if (token != null && activityThread != null) {
                                    val app = application
                                    val callbacks = u0.e_2.a_2(this)
                                    app.registerActivityLifecycleCallbacks(callbacks)
                                    handler.post(u0.c_2(callbacks, token))
                                    try {
                                        if (sdk == 26 || sdk == 27) {
                                            method.invoke(
                                                    activityThread, token, null, null, 0, false,
                                                    null, null, false, false
                                            )
                                        } else {
                                            recreate()
                                        }
                                    } finally {
                                        // Because this is posted in finally, it is queued even if
                                        // invoke or recreate throws. In that case the outer catch
                                        // still leads to the plain recreate; on success the method
                                        // returns without it.
                                        handler.post(u0.d_2(app, callbacks))
                                    }
                                    return
                                }
                            } catch (e: Throwable) {
                                // Reflection failed; fall back to a plain recreate below.
                            }
                        }
                        recreate()
                    }
                }
            }

            else -> {
                (target as MainActivity).run {
                    binding.mainContent.notificationAlert.hide()
                }
            }
        }
    }
}
