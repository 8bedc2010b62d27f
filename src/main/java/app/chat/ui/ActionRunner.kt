package app.chat.ui

import android.text.TextUtils
import android.view.View
import app.chat.ChatCache
import app.common.ProcessLock
import app.common.RetryRunnable
import app.common.SetupRetryTask
import app.core.CameraLogger
import app.domaincheck.hide
import app.installations.InstallationStore
import com.bs.doostino.app.call2.ui.CallActivity
import com.bs.doostino.app.widgets.ExpandableTextView
import com.google.firebase.installations.FirebaseInstallationsException
import com.google.firebase.installations.a_2
import java.io.IOException
import org.webrtc.VideoFrame

/**
 * Runs one of several deferred actions on [target]; [kind] selects which one.
 */
class ActionRunner(val target: Any?, val kind: Int) : Runnable {
    /**
     * Each branch casts target to the type its kind expects; a wrong pairing throws
     * ClassCastException only when run, not at construction.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as ChatListFragment
                // Must run while the fragment's binding is set, since the !! throws otherwise.
                fragment.binding!!.loadingOverlay.hide()
            }
            1 -> {
                val cache = target as ChatCache
                cache.cache?.values?.forEach { it.refresh() }
            }
            2 -> {
                val retryHolder = (target as RetryRunnable).holder
                // A cancelled holder ends the retry chain, because no new setup listener is
                // registered.
                if (!retryHolder.cancelled) {
                    CameraLogger.debug("Recorder", "Retry setupVideo #" + retryHolder.attempt)
                    val videoSource = retryHolder.videoSource
                    val videoTrack = retryHolder.videoTrack
                    val recorder = retryHolder.recorder
                    // The retry task is queued on the recorder's own executor and runs once
                    // setupFuture completes.
                    recorder.setupFuture().addListener(
                        SetupRetryTask(0, retryHolder, videoSource, videoTrack),
                        recorder.executor
                    )
                }
            }
            3 -> {
                val activity = target as CallActivity
                activity.finish()
            }
            4 -> {
                val installations = target as a_2
                val lock = a_2.m
                // The read holds both the in-process lock and a cross-process lock, so another
                // process sharing the store cannot write mid-read. A null process lock leaves only
                // the in-process lock.
                val entry = synchronized(lock) {
                    val app = installations.a_5
                    app.ensureActive()
                    val processLock = ProcessLock.acquire(app.context)
                    try {
                        installations.c.readEntry()
                    } finally {
                        processLock?.release()
                    }
                }
                val updated = try {
                    // REGISTER_ERROR and UNREGISTERED entries take f; any other status takes c,
                    // and only when needsRefresh allows it.
                    if (entry.registrationStatus != InstallationStore.Status.REGISTER_ERROR &&
                        entry.registrationStatus != InstallationStore.Status.UNREGISTERED) {
                        if (!installations.d.needsRefresh(entry)) {
                            // Nothing to refresh, so nothing is written and no listener or
                            // callback fires.
                            return
                        }
                        installations.c(entry)
                    } else {
                        installations.f(entry)
                    }
                } catch (e: FirebaseInstallationsException) {
                    installations.g(e)
                    // On failure nothing is written back, so the stored entry stays as read.
                    return
                }
                // The write takes the same two locks as the read; the step between runs without
                // them.
                synchronized(lock) {
                    val app = installations.a_5
                    app.ensureActive()
                    val processLock = ProcessLock.acquire(app.context)
                    try {
                        installations.c.writeEntry(updated)
                    } finally {
                        processLock?.release()
                    }
                }
                synchronized(installations) {
                    // Listeners fire only when fid differs between the read and the updated entry.
                    // TextUtils.equals treats two nulls as equal.
                    if (installations.k.isNotEmpty() && !TextUtils.equals(entry.fid, updated.fid)) {
                        for (listener in installations.k) {
                            listener.onChanged()
                        }
                    }
                }
                if (updated.registrationStatus == InstallationStore.Status.REGISTERED) {
                    val fid = updated.fid
                    synchronized(installations) { installations.j_2 = fid }
                }
                // This tests registrationStatus, while the next check reads the separate status
                // field.
                if (updated.registrationStatus == InstallationStore.Status.REGISTER_ERROR) {
                    installations.g(FirebaseInstallationsException())
                } else {
                    val status = updated.status
                    if (status != InstallationStore.Status.NOT_GENERATED &&
                        status != InstallationStore.Status.ATTEMPT_MIGRATION) {
                        installations.h(updated)
                    } else {
                        installations.g(
                            IOException(
                                "Installation ID could not be validated with the Firebase servers (" +
                                "maybe it was deleted). Firebase Installations will need to create a new " +
                                "Installation ID and auth token. Please retry your last request."
                            )
                        )
                    }
                }
            }
            5 -> {
                val list = target as ArrayList<*>
                androidx.fragment.app.E_2.c(4, list)
            }
            6 -> {
                val ad = target as com.adivery.sdk.o_2
                com.adivery.sdk.o_2.a(ad)
            }
            7 -> {
                val etv = target as ExpandableTextView
                ExpandableTextView.applyState(etv)
            }
            8 -> {
                val buf = target as VideoFrame.I420Buffer
                buf.release()
            }
            9 -> {
                val bab = target as View
                bab.requestLayout()
            }
        }
    }
}
