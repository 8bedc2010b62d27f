package app.chat.ui

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import androidx.biometric.R as BiometricR
import androidx.lifecycle.y_2
import androidx.lifecycle.z_2
import app.biometric.BiometricPromptFragment
import app.biometric.BiometricState
import app.biometric.FailureNotifier
import app.boundary.BoundaryReflection
import app.core.CameraLog
import app.domaincheck.LocationBottomSheet
import app.domaincheck.ResponseChecks
import app.futures.FutureResultCallback
import app.measurement.ErrorEventListener
import app.measurement.EventLogger
import app.measurement.MeasurementService
import app.netutil.NetworkHelper
import app.support.StateChecks
import app.video.VideoRecorder
import app.webviewprovider.WebViewFactoryAdapter
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * type only selects the Retrofit branch. The other interface methods cast target to the class they
 * need, whatever type is.
 */
class MultiCallback(
    val target: Any,
    val type: Int
) : Callback<Any>, WebViewFactoryAdapter, FutureResultCallback, ErrorEventListener, z_2 {

    override fun getDropDataProvider(): DropDataContentProviderBoundaryInterface {
        // Each factory getter returns its object cast to the boundary interface the caller
        // expects.
        return BoundaryReflection.cast(
            DropDataContentProviderBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).dropDataProvider
        )
    }

    override fun getProfileStore(): ProfileStoreBoundaryInterface {
        return BoundaryReflection.cast(
            ProfileStoreBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).profileStore
        )
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (type == 0) {
            if (ResponseChecks.isSuccessful(call, "call", response, "response")) {
                (target as ChatListFragment).loadChatList()
            }
        } else {
            val sheet = target as LocationBottomSheet
            // The sheet is dismissed before either outcome, so the failure dialog uses
            // parentContext.
            sheet.dismiss()
            if (response.isSuccessful()) {
                // The options action runs only on a successful HTTP status. Any other status shows
                // the location dialog.
                sheet.options.invoke()
            } else {
                AppUiUtils.showImageDialog(
                    sheet.parentContext,
                    "بستن",
                    "موقعیت شما",
                    "موقعیت شما شناسایی نشد!${"\n"}از روشن بودن موقعیت یاب مطمئن شوید و مجدد درخواست کنید.",
                    null,
                    R.drawable.error_info
                ).show()
            }
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        // In the sheet branch a network failure does nothing, and the sheet stays open.
        if (type == 0) NetworkHelper.logFailure(call, "call", t, "t", t)
    }

    override fun p(state: Any?) {
        // true means an authentication failure. false does nothing.
        val isFailure = state as Boolean
        val fragment = target as BiometricPromptFragment
        if (isFailure) {
            if (fragment.isFingerprintHelpShown()) {
                fragment.showFingerprintHelp(fragment.getString(BiometricR.string.fingerprint_not_recognized))
            }
            val viewModel = fragment.viewModel
            // The failure reaches the client only while it is awaiting a result. Otherwise it is
            // only logged.
            if (!viewModel.awaitingResult) {
                Log.w("BiometricFragment", "Failure not sent to client. Client is not awaiting a result.")
            } else {
                val executor = viewModel.clientExecutor
                (executor ?: BiometricState.MainThreadExecutor()).execute(FailureNotifier(fragment))
            }
            val currentState = fragment.viewModel
            // The pending holder is created on first failure, then set to false.
            if (currentState.authenticationFailurePending == null) {
                currentState.authenticationFailurePending = y_2()
            }
            BiometricState.updateValue(currentState.authenticationFailurePending, false)
        }
    }

    override fun onSuccess(value3: Any?) {
        value3 as List<*>?
        CameraLog.debug("Recorder", "Encodings end successfully.")
        // This path always throws once the debug line is logged.
        throw AssertionError(
            "Attempted to finalize in-progress recording, " + "but no recording is in progress."
        )
    }

    override fun supportedFeatures(): Array<String> {
        return (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    override fun onLogEvent(name: String?, params: Bundle?) {
        val logger = target as EventLogger
        // Only a null or empty name is accepted, and any other name throws.
        if (!TextUtils.isEmpty(name)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        (logger.service as MeasurementService).clock!!
        // Logged as "_err" with origin "auto", stamped with the current wall-clock time.
        logger.logEvent("auto", "_err", params, true, true, System.currentTimeMillis())
    }

    override fun onError(throwable: Throwable) {
        target as VideoRecorder
        // The in-progress recording is null here, so this state check fails.
        StateChecks.check("In-progress recording shouldn't be null", false)
        throw NullPointerException()
    }

    override fun createWebView(webViewProviderBoundaryInterface: WebView): WebViewProviderBoundaryInterface {
        val boundaryInterface = (target as WebViewProviderFactoryBoundaryInterface).createWebView(
            webViewProviderBoundaryInterface
        )
        // The created WebView provider is cast to the boundary interface in the same way as the
        // getters.
        return BoundaryReflection.cast(WebViewProviderBoundaryInterface::class.java, boundaryInterface)
    }

    override fun getStatics(): StaticsBoundaryInterface {
        val boundaryInterface = (target as WebViewProviderFactoryBoundaryInterface).statics
        return BoundaryReflection.cast(StaticsBoundaryInterface::class.java, boundaryInterface)
    }
}
