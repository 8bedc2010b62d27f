package app.core

import android.media.MediaCodec
import android.text.TextUtils
import android.view.View
import app.camera.CameraSession
import app.encoder.MediaEncoder
import app.util.Checks
import com.adivery.sdk.A0_2
import com.bs.doostino.app.call2.ui.CallActivity
import org.webrtc.VideoTrack

/**
 * Dispatches on index, casting op1 and op2 to the types each branch needs. Every index other than
 * 0 to 3 runs the CameraSession detach path.
 */
class ObjectPairRunnable(val op1:Any, val index: Int, val op2:Any): Runnable
{
    override fun run()
    {
        when(index)
        {
            0->
                (op1 as InfoSource.Listener).onInfo(op2 as InfoSource.Info)

            1->
                (op1 as CallActivity).run {

                val remoteVideoTrack = op2 as VideoTrack
                // The view is made visible before the remote track starts sending frames to it.
                binding.callViewRemoteUserFullScreen.setVisibility(View.VISIBLE)
                remoteVideoTrack.addSink(binding.callViewRemoteUserFullScreen)
               }

            2->
            {
                val cb = op1 as MediaEncoder.CodecCallback
                val e = op2 as MediaCodec.CodecException

                cb.outer.run {

                    // Only the encoder states with ordinals 1 to 6 report the codec error
                    when (state.ordinal)
                    {
                        // Ordinals 0, 7 and 8 drop the error without a call. An ordinal above 8
                        // throws IllegalStateException, so a new state must be added to one of
                        // these lists.
                        0, 7, 8 ->
                        {}

                        1, 2, 3, 4, 5, 6 ->
                        {
                            handleError(
                                e.message,
                                1,
                                e
                            )
                        }

                        else -> throw IllegalStateException("Unknown state: " + state)
                    }

                }
            }

            3-> {A0_2.a(op1 as A0_2,op2 as String)}
            else->
            {
                (op1 as CameraSession).also {

                    val typeSet = op2 as java.util.ArrayList<CameraSession.UseCaseInfo>

                    var detachedIds = java.util.ArrayList<String>()
                    var containsPreview = false

                    for (info in typeSet) {
                        if (it.attachState.d(info.useCaseId())) {
                            it.attachState.b.remove(info.useCaseId())
                            detachedIds.add(info.useCaseId())
                            // The check uses === on the class, so a subclass of PreviewUseCase
                            // does not count.
                            if (info.useCaseType() === PreviewUseCase::class.java) {
                                containsPreview = true
                            }
                        }
                    }
                    // Nothing below runs unless at least one use case that d() reported as
                    // attached was removed.
                    if (!detachedIds.isEmpty()) {
                        it.debugLog(
                            "Use cases [" + TextUtils.join(", ", detachedIds) +
                            "] now DETACHED for camera", null
                        )
                        if (containsPreview) {
                            it.control.previewSettings.aspectRatio = null
                        }
                        it.refreshSessionConfig()
                        // restricted is cleared only when c() is empty. Otherwise the capture
                        // settings are refreshed.
                        if (it.attachState.c().isEmpty()) {
                            it.control.captureSettings.restricted = false
                        } else {
                            it.refreshCaptureSettings()
                        }
                        // When b() is empty the camera goes down the close path. Otherwise the
                        // remaining use cases are reconfigured.
                        if (it.attachState.b().isEmpty()) {
                            it.control.resetControls()
                            it.resetSession()
                            it.control.setActive(false)
                            it.captureSession = it.createCaptureSession()
                            it.debugLog("Closing camera.", null)
                            // Dispatches on the ordinal of the camera state
                            when (it.state.ordinal) {
                                3 -> {
                                    Checks.checkState(null, it.pendingRelease == null)
                                    it.transitionTo(CameraSession.State.INITIALIZED)
                                }

                                5, 6, 7 -> {
                                    var canFinishClose = false
                                    // Close finishes at once if a pending reopen was cancelled. It
                                    // also finishes when nothing was cancelled but the retry
                                    // scheduler still holds an uncancelled task. Retries are
                                    // cancelled in every case.
                                    if (!it.reopenHandler.cancelPendingReopen()) {
                                        val task = it.retryScheduler.pendingTask
                                        if (task != null && !task.cancelled.get()) {
                                            canFinishClose = true
                                        }
                                    } else {
                                        canFinishClose = true
                                    }
                                    it.retryScheduler.cancel()
                                    it.transitionTo(CameraSession.State.CLOSING)
                                    if (canFinishClose) {
                                        Checks.checkState(
                                            null,
                                            it.openSessions.isEmpty()
                                        )
                                        it.finishClose()
                                    }
                                }

                                8, 9 -> {
                                    it.transitionTo(CameraSession.State.CLOSING)
                                    it.closeInternal()
                                }

                                else -> it.debugLog("close() ignored due to being in state: " + it.state, null)
                            }
                        } else {
                            it.updateAttachedConfig()
                            it.resetSession()
                            // A capture session is reopened only when the camera is already
                            // OPENED.
                            if (it.state === CameraSession.State.OPENED) {
                                it.openCaptureSession()
                            }
                        }
                    }
                }
            }
        }
    }
}
