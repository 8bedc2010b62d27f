/*
 * Packs a deferred job into a Runnable. kind selects the branch, and target and argument are cast
 * to the types that branch needs, so a mismatched pair fails with ClassCastException only once run
 * executes. The branches replace the completer of a capture-options update, queue an effect input,
 * and create the input surface for a GL processor. Others submit a camera session update and feed
 * its outcome into a completer, or pass a configured capture session to a wrapped state callback.
 */
package app.dispatch

import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.view.Surface
import androidx.camera.core.CameraControl
import androidx.fragment.app.N_2
import app.callbacks.FutureUtils
import app.camera2.CaptureControl
import app.camera2.SessionUpdateResolver
import app.compat.SessionCallbacks
import app.core.SurfaceRequestInfo
import app.effects.EffectInput
import app.effects.EffectNode
import app.futures.FutureAdapter
import app.gl.GlSurfaceProcessor
import app.gl.SurfaceResultListener
import app.glcheck.GlChecks
import app.resolvers.ResolverAction
import com.adivery.sdk.f0_2

class TaskRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val argument: Any?
)
    : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val control = target as CaptureOptionsControl
                val completer = argument as FutureAdapter.ResultCompleter<Void?>
                // The update is flagged as pending up front and cleared only below when the
                // control is active, so an inactive control keeps the flag set.
                control.pendingUpdate = true
                val e = CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options.")
                val previous = control.completer
                // A previous completer is failed with OperationCanceledException before it is
                // replaced, so whoever waits on it learns that its update was superseded.
                if (previous != null) {
                    previous.setException(e)
                    control.completer = null
                }
                control.completer = completer
                if (control.active) {
                    val camera = control.cameraControl
                    // Once that future finishes, UpdateOptionsRunnable runs on the control's
                    // executor.
                    FutureUtils.nonCancellable(FutureAdapter.getFuture(ResolverAction(camera, 6)))
                        .addListener(UpdateOptionsRunnable(control, 0), control.executor)
                    control.pendingUpdate = false
                }
            }
            1 -> {
                val node = target as EffectNode
                val input = argument as EffectInput
                node.pendingInputs.add(input)
            }
            2 -> {
                val processor = target as GlSurfaceProcessor
                val request = argument as SurfaceRequestInfo
                // inputCount is incremented before the GL checks, so the request is counted even
                // if a check throws.
                processor.inputCount++
                val renderer = processor.renderer
                val primary = request.isPrimary
                val resolution = request.resolution
                GlChecks.checkInitialized(renderer.initialized, true)
                GlChecks.checkThread(renderer.glThread)
                // A primary request wraps the primary texture id and any other request wraps the
                // secondary one. The buffer is sized to the requested resolution.
                val textureName = if (primary) renderer.primaryTextureId else renderer.secondaryTextureId
                val texture = SurfaceTexture(textureName)
                texture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(texture)
                request.provideSurface(surface, processor.glExecutor, SurfaceResultListener(processor, texture, surface))
                // Only the secondary texture registers the processor for frame-available events,
                // which are delivered on glHandler.
                if (primary) {
                    processor.primaryTexture = texture
                } else {
                    processor.secondaryTexture = texture
                    texture.setOnFrameAvailableListener(processor, processor.glHandler)
                }
            }
            3 -> {
                val controller: N_2 = target as androidx.fragment.app.c_2
                val operation = argument as N_2.c_2
                controller.a(operation)
            }
            4 -> {
                f0_2.a(target as String, argument as f0_2)
            }
            5 -> {
                val camera = target as CaptureControl
                val completer = argument as FutureAdapter.ResultCompleter<Void?>
                // The session id from submitSessionUpdate goes to the resolver, and that future's
                // outcome is propagated into the completer.
                val sessionId = camera.submitSessionUpdate()
                FutureUtils.propagate(FutureAdapter.getFuture(SessionUpdateResolver(camera, sessionId)), completer)
            }
            else -> {
                // Any kind not listed above lands here and forwards onConfigured to the wrapped
                // callback.
                val wrapper = target as SessionCallbacks.StateCallbackWrapper
                val session = argument as CameraCaptureSession
                wrapper.callback.onConfigured(session)
            }
        }
    }
}
