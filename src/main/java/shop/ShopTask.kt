package shop

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.adivery.sdk.N0_2
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.activity.shop.ShopActivity
import com.google.android.material.search.SearchView
import common.CloseableResource
import compat.ContextHelper
import insets.ViewInsets
import layout.GlobalLayoutListener
import org.webrtc.EglThread
import org.webrtc.YuvConverter
import resource.Releasable
import session.ModuleCallbacks
import util.TaskOwner
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.concurrent.ScheduledFuture

/**
 * index chooses the action and the type t must have; a mismatch throws ClassCastException.
 */
class ShopTask(val t: Any, val index: Int) : Runnable {
    override fun run() {
        when (index) {
            0 -> {
                val activity = t as ShopActivity
                val target = activity.binding.btnCheck
                val flag: Long = AppPrefs.getLongPref("btnCheck_showcase")
                // the showcase is only shown while it has not been seen yet
                if (flag <= 0L) {
                    val builder = com.elconfidencial.bubbleshowcase.b_2(activity)
                    builder.b = "\u0628\u0631\u0631\u0633\u06cc \u062e\u0631\u06cc\u062f\u0647\u0627\u06cc \u0646\u0627\u0645\u0648\u0641\u0642"
                    builder.c = "\u0627\u06af\u0647 \u062e\u0631\u06cc\u062f\u062a \u0641\u0639\u0627\u0644 \u0646\u0634\u062f \u0631\u0648\u06cc \u0627\u06cc\u0646 \u062f\u06a9\u0645\u0647 \u0628\u0632\u0646 \u062a\u0627 \u062e\u0631\u06cc\u062f\u062a\u0648 \u0627\u062a\u0648\u0645\u0627\u062a\u06cc\u06a9 \u0628\u0631\u0631\u0633\u06cc \u0648 \u0641\u0639\u0627\u0644 \u06a9\u0646\u0647\ud83d\udc4c\u2705"
                    builder.e = activity.getColor(2131100763)
                    builder.f = activity.getColor(2131100824)
                    // Both !! throw if the builder's context reference is missing or already
                    // cleared.
                    val context = builder.a!!.get()!! as Context
                    builder.d = ContextHelper.DrawableApi.getDrawable(context, 2131231203)
                    val arrowPosition = com.elconfidencial.bubbleshowcase.a_2.a_3.BOTTOM
                    val arrowPositions = builder.i
                    // Cleared first, so BOTTOM is the only arrow position.
                    arrowPositions.clear()
                    arrowPositions.add(arrowPosition)
                    // ShowcaseStep receives the flag just read, which is at most zero here.
                    builder.k = ShowcaseStep(activity, flag)
                    builder.j = WeakReference(target)
                    // Only fills defaults, so values already set on the builder are kept.
                    if (builder.g == null) {
                        builder.g = true
                    }
                    if (builder.h == null) {
                        builder.h = true
                    }
                    val showcase = com.elconfidencial.bubbleshowcase.a_2(builder)
                    val targetRef = builder.j
                    if (targetRef != null) {
                        // !! throws if the target view was collected before this runs.
                        val view = targetRef.get()!! as View
                        if (view.height != 0 && view.width != 0) {
                            showcase.j()
                        } else {
                            // wait for the target to be laid out before showing
                            builder.l = GlobalLayoutListener(showcase, view, builder)
                            view.viewTreeObserver.addOnGlobalLayoutListener(builder.l)
                        }
                    } else {
                        // Without a target reference, the showcase is shown at once.
                        showcase.j()
                    }
                }
            }

            // true interrupts the task if it is already running.
            1 -> (t as ScheduledFuture<*>).cancel(true)

            // Only a cast: it throws if t is not a TaskOwner and does nothing else.
            2 -> t as TaskOwner

            3 -> (t as CloseableResource).close()

            4 -> {
                val searchView = t as SearchView
                val editText = searchView.j
                if (editText.requestFocus()) {
                    // 8 is AccessibilityEvent.TYPE_VIEW_FOCUSED, and it is sent only when focus
                    // was granted.
                    editText.sendAccessibilityEvent(8)
                }
                // When z is set and a controller exists, the return skips the InputMethodManager
                // path.
                if (searchView.z) {
                    val controller = ViewInsets.getInsetsController(editText)
                    if (controller != null) {
                        controller.impl.show()
                        return
                    }
                }
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                ContextHelper.ServiceApi.getSystemService(editText.context, InputMethodManager::class.java)
                    .showSoftInput(editText, 1)
            }

            5 -> (t as Releasable).release()

            6 -> N0_2.c(t as N0_2)

            7 -> EglThread.c(t as EglThread)

            8 -> YuvConverter.a(t as ByteBuffer)

            else -> {
                val callbacks = t as ModuleCallbacks
                // pending is read, dispatched and cleared under one lock, so others holding lock
                // see no partial state.
                synchronized(callbacks.lock) {
                    if (!callbacks.pending.isEmpty()) {
                        try {
                            callbacks.dispatch(callbacks.pending)
                        } finally {
                            callbacks.pending.clear()
                        }
                    }
                }
            }
        }
    }


}
