/*
 * Runs one of four deferred jobs, picked by the type code, with target and payload cast to the
 * classes that code expects. Type 0 builds a camera preview surface for a session. Type 1 logs and
 * completes a fragment transition operation. Type 2 drops capture matchers met by a finished
 * capture result. Any other code closes a capture-session subscription. A target or payload of the
 * wrong class throws ClassCastException when run.
 */
package app.task

import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.util.Log
import android.view.Surface
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.N_2
import app.camera.CameraControls
import app.capture.CaptureCallbacks
import app.capture.Listener
import app.capture.Subscription2
import app.core.AppLog
import app.core.SurfaceSetup
import java.util.HashSet
import java.util.Objects

class DispatchTask(
    val target: Any,
    val type: Int,
    val payload: Any,
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val session = target as CameraSession
                val setup = payload as SurfaceSetup
                // Counts each run of this setup before the preview is wired.
                session.frameCount++

                val config = session.config
                CameraControls.applyFlag(config.enabled, true)
                config.target.also { CameraControls.apply(it) }

                val texture = SurfaceTexture(config.textureId)
                // The texture's buffer takes the setup's size before the Surface wraps it. With a
                // 1280x720 setup, frames arrive at 1280x720.
                texture.setDefaultBufferSize(setup.size.width, setup.size.height)
                val surface = Surface(texture)
                val camTarget = session.cameraTarget
                // prepare is called before bind. Readiness and frames get separate listeners, and
                // both hold the same session and setup.
                setup.prepare(camTarget, PreviewReadyListener(session, setup))
                setup.bind(
                    surface,
                    camTarget,
                    FrameListener(session, setup, texture, surface)
                )
                // Frame-available callbacks go to the session and are posted on its frameHandler.
                texture.setOnFrameAvailableListener(session, session.frameHandler)
            }

            1 -> {
                val operation = target as N_2.c_2
                val completion = payload as androidx.fragment.app.c_2.g_2
                // Level 2 is Log.VERBOSE, the level that the Log.v call below writes at.
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for operation " + operation + " has completed")
                }
                operation.c(completion)
            }

            2 -> {
                val holder = target as CaptureCallbacks.Holder
                val result = payload as TotalCaptureResult
                // Matches are collected first and removed after the loop, so the list is not
                // changed while it is iterated. One result can remove several matchers.
                val toRemove = HashSet<CaptureCallbacks.Matcher>()
                for (matcher in holder.matchers) {
                    if (matcher.matches(result)) {
                        toRemove.add(matcher)
                    }
                }
                if (!toRemove.isEmpty()) {
                    holder.matchers.removeAll(toRemove)
                }
            }

            else -> {
                val subscription = target as Subscription2
                val listener = payload as Listener
                val registry = subscription.registry
                // Both registry lists are edited under the registry lock, so the subscription
                // leaves entries and pendingEntries together.
                synchronized(registry.lock) {
                    registry.entries.remove(subscription)
                    registry.pendingEntries.remove(subscription)
                }

                // finishClose runs first. onClosed reaches the callback only when a capture
                // session exists; otherwise the close is only logged as an error.
                subscription.finishClose(listener)
                if (subscription.captureSession != null) {
                    // A missing callback throws NullPointerException here rather than being
                    // skipped.
                    Objects.requireNonNull(subscription.callback)
                    subscription.callback.onClosed(listener)
                } else {
                    AppLog.error(
                        "SyncCaptureSessionBase",
                        "[" + subscription + "] Cannot call onClosed() when the CameraCaptureSession is not correctly configured."
                    )
                }
            }
        }
    }
}
