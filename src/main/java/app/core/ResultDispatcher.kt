package app.core

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dispatch4.DispatchRunnable
import app.profile.ProfileBottomSheet
import app.ui3.SafeImagePickerHelper
import com.adivery.sdk.M1_2
import com.adivery.sdk.k_2
import com.bs.doostino.app.activity.admin.chart.ChartActivity
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.google.firebase.encoders.EncodingException
import com.jaredrummler.materialspinner.MaterialSpinner
import app.dialog.DialogButtonListener
import app.dialog.ActionEvent
import events.EventDispatcher
import paging.PagedListScreen
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.Calendar
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Single dispatcher class that forwards results to the appropriate handler.
 * The `target` parameter is the object the callbacks act on.
 * The `kind` parameter indicates which case to execute.
 */
class ResultDispatcher(val target: Any, val kind: Int) :
    ModuleEvents.Listener,
    MaterialSpinner.b_2,
    I0.b_2,
    g.a_2,
    l0.b_2.c_2,
    SwipeRefreshLayout.OnRefreshListener,
    com.adivery.sdk.W_2,
    Observer<Any?>,
    DialogButtonListener {

    override fun a(param: Any?) {
        k_2.b.b(target as M1_2, param)
    }

    /**
     * With kind 4 the param is a Boolean success flag; with any other kind it is an
     * ActivityResult, which may be null.
     */
    override fun b(param: Any?) {
        when (kind) {
            4 -> {
                val _this = target as SafeImagePickerHelper
                val success = param as Boolean
                // On failure the pending callback gets null and is then cleared, so this path
                // cannot deliver a second result to it.
                if (success) {
                    _this.launchPicker()
                } else {
                    _this.activity.runOnUiThread(DispatchRunnable(_this, 3))
                    _this.resultCallback?.invoke(null)
                    _this.resultCallback = null
                }
            }

            else -> {
                val _this = target as ProfileActivity
                val result = param as ActivityResult?
                if (result != null && result.resultCode == Activity.RESULT_OK) {
                    val uri = result.data?.data
                    if (uri != null) {
                        val option: Bundle = Bundle()
                        // Configure cropping options based on mediaType
                        if (_this.mediaType != "gallery" && _this.mediaType != "avatar") {
                            option.putFloat("com.yalantis.ucrop.AspectRatioX", 9f)
                            option.putFloat("com.yalantis.ucrop.AspectRatioY", 16f)
                        } else {
                            option.putFloat("com.yalantis.ucrop.AspectRatioX", 1f)
                            option.putFloat("com.yalantis.ucrop.AspectRatioY", 1f)
                        }
                        // Launch the crop screen
                        val crop = K9.b_2.a(
                            uri,
                            Uri.fromFile(
                                File(
                                    _this.cacheDir,
                                    Calendar.getInstance().timeInMillis.toString() + ".jpg"
                                )
                            )
                        )
                        (crop.b as Bundle).putAll(option)
                        crop.c(800, 800)
                        crop.b(_this)
                    }
                }
            }
        }
    }

    override fun onButtonClick(event: ActionEvent) {
        (target as ProfileBottomSheet).openChat()
    }

    override fun e(completer: l0.b_2.a_2): Any {
        (target as AtomicReference<Any?>).set(completer)
        return "Data closed"
    }

    /**
     * The page is reset to 1 and the list is cleared before loading, so a refresh starts again
     * from the first page instead of appending to the old items.
     */
    override fun onRefresh() {
        val screen = target as PagedListScreen
        screen.page = 1
        screen.items.clear()
        screen.loadItems()
    }

    override fun forwardEvent(event: ModuleCallbacks) {
        (target as ModuleEvents.Listener).forwardEvent(event)
    }

    /**
     * Connect and write failures are not thrown; they come back as status 500 (no connection) or
     * 400 (encoding or other IOException) with no redirect URL.
     */
    @Throws(IOException::class)
    fun upload(param: G4.b_2.a_2): G4.b_2.b_3 {
        val _this = target as G4.b_2
        val url = param.a
        if (Log.isLoggable(
                "TRuntime." + "CctTransportBackend",
                4
            )
        ) {
            Log.i(
                "TRuntime." + "CctTransportBackend",
                String.format("Making request to: %s", url)
            )
        }

        // Redirects are not followed here, so a 301/302/307 reaches the caller together with its
        // Location URL.
        val connection = (url.openConnection() as HttpURLConnection).apply {
            // Connect timeout is fixed at 30 s; the read timeout comes from _this.g.
            connectTimeout = 30000
            readTimeout = _this.g
            doOutput = true
            instanceFollowRedirects = false
            requestMethod = "POST"
            setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"))
            // This header matches the body, which is written through a GZIPOutputStream below.
            setRequestProperty("Content-Encoding", "gzip")
            setRequestProperty("Content-Type", "application/json")
            setRequestProperty("Accept-Encoding", "gzip")
            val apiKey = param.c
            // The API key header is sent only when one is supplied.
            if (apiKey != null) {
                setRequestProperty("X-Goog-Api-Key", apiKey)
            }
        }

        try {
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { gzipStream ->
                    val encoder = _this.a
                    val requestBody = param.b
                    val writer = BufferedWriter(OutputStreamWriter(gzipStream))
                    val config = encoder.a as R7.d_2
                    val jsonWriter = R7.e_2(writer, config.a, config.b, config.c, config.d)
                    jsonWriter.g(requestBody)
                    jsonWriter.i()
                    // The flush moves buffered text into the gzip stream before use closes it and
                    // writes the gzip trailer; the BufferedWriter itself is never closed.
                    jsonWriter.b.flush()
                }
            }
        } catch (e: ConnectException) {
            M4.a_2.b(
                "CctTransportBackend", "Couldn't open connection, returning with 500", e
            )
            return G4.b_2.b_3(500, null as URL?, 0)
        } catch (e: UnknownHostException) {
            M4.a_2.b(
                "CctTransportBackend", "Couldn't open connection, returning with 500", e
            )
            return G4.b_2.b_3(500, null as URL?, 0)
        } catch (e: EncodingException) {
            M4.a_2.b(
                "CctTransportBackend", "Couldn't encode request, returning with 400", e
            )
            return G4.b_2.b_3(400, null as URL?, 0)
        } catch (e: IOException) {
            M4.a_2.b(
                "CctTransportBackend", "Couldn't encode request, returning with 400", e
            )
            return G4.b_2.b_3(400, null as URL?, 0)
        }

        // The status is read only after the whole request body has been sent.
        val responseCode = connection.responseCode
        if (Log.isLoggable(
                "TRuntime." + "CctTransportBackend",
                4
            )
        ) {
            Log.i(
                "TRuntime." + "CctTransportBackend",
                String.format("Status Code: %d", responseCode)
            )
        }

        val contentType = connection.getHeaderField("Content-Type")
        M4.a_2.a(
            contentType, "CctTransportBackend", "Content-Type: %s"
        )

        val contentEncoding = connection.getHeaderField("Content-Encoding")
        M4.a_2.a(
            contentEncoding, "CctTransportBackend", "Content-Encoding: %s"
        )

        when (responseCode) {
            200 -> {
                val success = connection.inputStream.use { input ->
                    val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                        GZIPInputStream(input)
                    } else {
                        input
                    }
                    stream.use {
                        val response = H4.m_2.a(BufferedReader(InputStreamReader(stream)))
                        G4.b_2.b_3(responseCode, null as URL?, response.a)
                    }
                }
                return success
            }

            301, 302, 307 -> {
                val location = connection.getHeaderField("Location")
                // A missing or malformed Location header makes URL() throw MalformedURLException,
                // an IOException, out of upload.
                return G4.b_2.b_3(responseCode, URL(location), 0)
            }

            else -> {
                return G4.b_2.b_3(responseCode, null as URL?, 0)
            }
        }
    }

    override fun onTouchExplorationStateChanged(param: Boolean) {
        val _this = target as V6.n_2
        val h = _this.h
        if (h != null) {
            // Only views whose inputType is TYPE_NULL are changed. While touch exploration is on,
            // d is hidden from accessibility; otherwise it is exposed again.
            if (h.inputType != InputType.TYPE_NULL) return
            val d1 = _this.d
            val importance = if (param) View.IMPORTANT_FOR_ACCESSIBILITY_NO
            else View.IMPORTANT_FOR_ACCESSIBILITY_YES
            d1.importantForAccessibility = importance
        }
    }

    override fun onChanged(value: Any?) {
        (target as EventDispatcher).dispatch(value)
    }

    override fun a(position: Int) {
        (target as ChartActivity).loadChart()
    }
}
