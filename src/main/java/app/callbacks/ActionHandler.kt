package app.callbacks

import android.content.Intent
import android.hardware.camera2.CameraDevice
import android.util.Log
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.impl.B0_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.network2.ApiClient
import app.profile.ProfileBottomSheet
import app.profile.UnblockCallback
import camera.CameraSession
import camera.ConfigAndCloseCallback
import camera.StateCallbacks
import com.adivery.sdk.W_2
import com.adivery.sdk.networks.adivery.AdiveryAdapter
import com.adivery.sdk.networks.adivery.q_2
import com.bs.doostino.app.activity.admin.chart.ChartActivity
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.activity.shop.ShopActivity
import app.dialog.ActionEvent
import app.dialog.DialogButtonListener
import events.EventSource
import executors.ExecutorProvider
import futures.TaskAdapter
import pending.PendingResult
import profile.visits.VisitFragment
import result.ResultCallback
import tasks.ActionRunnable
import video.StreamOwner
import video.StreamUpdateObserver
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shared callback; [id] selects the behaviour for the callbacks that switch on it.
 */
class ActionHandler(
    val target: Any,
    val id: Int

) : TaskAdapter.Starter,
    SwipeRefreshLayout.OnRefreshListener, W_2,
    ResultCallback,
    EventSource.Listener, DialogButtonListener {

    /**
     * Binds the builder as target with id 2, which selects the stream-update branch of createTask.
     */
    constructor(owner: StreamOwner, builder: B0_2.b_2) : this(builder, 2)

    /**
     * Requires target to be a q_2; any other target throws ClassCastException.
     */
    override fun a(o: Any?) {
        AdiveryAdapter.b.a(target as q_2, o)
    }

    /**
     * The result argument is ignored; the URI comes from the activity. A null photoUri is only
     * logged and no crop starts.
     */
    override fun onResult(result: Any?) {
        val profileActivity = target as ProfileActivity
        val photoUri = profileActivity.photoUri
        if (photoUri != null) {
            profileActivity.startCrop(photoUri)
        } else {
            Log.d("PhotoPicker", "No media selected")
        }
    }

    /**
     * Id 6 unblocks the profile shown in the bottom sheet. Every other id expects a VisitFragment
     * and opens the shop.
     */
    override fun onButtonClick(event: ActionEvent) {
        when (id)
        {
            6 -> {
                val bottomSheet = target as ProfileBottomSheet
                val apiCalls = ApiClient.getApiCalls(bottomSheet.context)
                // Throws if the sheet has no profile loaded.
                val profile = bottomSheet.profile!!
                val userId = profile.id
                apiCalls.UserUnBlock(userId).enqueue(UnblockCallback(bottomSheet))
            }
            else -> {
                val fragment = target as VisitFragment
                fragment.startActivity(Intent(fragment.requireContext(), ShopActivity::class.java))
            }
        }
    }

    override fun onRefresh() {
        val activity = target as ChartActivity
        val tabPosition = activity.binding.tabLayout.selectedTabPosition

        // Only tabs 0 and 1 reload; any other position does nothing.
        when (tabPosition) {
            0 -> activity.loadServiceStateChart()
            1 -> activity.loadStatsChart()
        }
    }

    /**
     * Id 0 chains a pending result, id 2 subscribes to stream updates, and any other id opens the
     * camera. Each branch returns a label string.
     */
    override fun createTask(context: TaskAdapter.Completion): Any? {
        when (id)
        {
            0 -> {
                val future = target as PendingResult
                TaskChains.propagate(false, future, context, ExecutorProvider.direct())
                return "nonCancellationPropagating[$future]"
            }
            2 -> {
                val container = target as B0_2.b_2
                // Stores the context hash under the same key that the returned label prints.
                container.b.g.a.put("androidx.camera.video.VideoCapture.streamUpdate", context.hashCode())
                // The observer and the cancel listener share one flag, so both see a cancellation.
                // The listener is registered before the subscription starts.
                val cancelled = AtomicBoolean(false)
                val streamSubscription = StreamUpdateObserver(cancelled, context, container)
                context.addCancelListener(
                    ActionRunnable(1, cancelled, container, streamSubscription),
                    ExecutorProvider.direct()
                )

                container.b.b(streamSubscription)

                // For example, a context hash of 255 gives
                // "androidx.camera.video.VideoCapture.streamUpdate[0xff]".
                return String.format(
                    "%s[0x%x]",
                    "androidx.camera.video.VideoCapture.streamUpdate",
                    context.hashCode()
                )
            }
            else -> {
                val cameraSession = target as CameraSession
                try {
                    val config = cameraSession.attachState.attachedBuilder().b()
                    val stateCallbacks = ArrayList<CameraDevice.StateCallback>(config.c)
                    stateCallbacks.add(cameraSession.deviceCallbacks.stateCallback)
                    // The session's own callback is added before the config-and-close callback,
                    // and combine receives them in that order.
                    stateCallbacks.add(ConfigAndCloseCallback(cameraSession, context))

                    val task = StateCallbacks.combine(stateCallbacks)

                    cameraSession.cameraManager.impl.openCamera(
                        cameraSession.cameraInfo.cameraId,
                        cameraSession.executor,
                        task
                    )
                } catch (e: CameraAccessExceptionCompat) {
                    cameraSession.debugLog("Unable to open camera for configAndClose: ${e.message}", e)
                    context.fail(e)
                } catch (e: SecurityException) {
                    cameraSession.debugLog("Unable to open camera for configAndClose: ${e.message}", e)
                    context.fail(e)
                }
                return "configAndCloseTask"
            }
        }
    }

}
