package app.chat.ui

import K.c_2
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.util.Log
import androidx.biometric.R
import androidx.collection.h_2
import androidx.lifecycle.z_2
import androidx.window.layout.t_2
import androidx.window.layout.u_2
import androidx.window.layout.y_2
import app.admin.actions.reportError
import app.admin.userreport.AdminReportFragment
import app.domaincheck.CameraResultHelper
import app.domaincheck.hide
import app.domaincheck.show
import app.network.logCallFailure
import com.bs.doostino.app.model.ChatHistory
import com.bs.doostino.app.model.StatusResponse
import com.google.android.gms.internal.measurement.d2_2
import com.google.android.gms.internal.measurement.g2
import com.google.android.gms.internal.measurement.r2_2
import com.google.android.gms.internal.measurement.t2_2
import com.google.android.gms.internal.measurement.v2_2
import com.google.android.gms.internal.measurement.w2_2
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import s.e_2
import x.K0_2
import x.N0_2

// One class serving several roles; `kind` picks the Retrofit behaviour and `target` holds the object each role works on.
class DispatchCallback(@JvmField val target: Any?, @JvmField val kind: Int) :
    Callback<Any?>, u_2, w2_2<Any?>, z_2<Any?>, c_2<Void?> {

    /**
     * The first argument is not kept; this form uses kind 1, so the Retrofit callbacks take their
     * default branches.
     */
    constructor(windowMetricsCalculator: y_2, backend: t_2) : this(backend, 1)

    override fun f(t: Throwable) {
        // This session is closed first, then the list is walked up to it by identity; if it is
        // absent, every listed session is closed.
        val session = target as N0_2
        session.d()
        val repository = session.b
        // Close every session created before this one.
        for (other in repository.b() as ArrayList<K0_2>) {
            if (other === session) break
            other.d()
        }
        // Removal happens only after all closes, under the lock on b.
        synchronized(repository.b) { repository.e.remove(session) }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        // Kinds 0 and 2 only log; every other kind goes to reportError.
        when (kind) {
            0 -> logCallFailure(call, "call", t, "t", t)
            2 -> logCallFailure(call, "call", t, "t", t)
            else -> reportError(t, t)
        }
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (kind) {
            0 -> {
                if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response")) {
                    (target as ChatListFragment).onRequestSucceeded()
                }
            }
            2 -> {
                val adminReportFragment = target as AdminReportFragment
                // The list is cleared only when the call succeeded and a body arrived; otherwise
                // the view is left as it is.
                if (CameraResultHelper.isSuccessfulResponse(
                        call,
                        "call",
                        response,
                        "response"
                    ) && response.body() != null
                ) {
                    adminReportFragment.adapter.clearAll()
                    val lottieAnimationView = adminReportFragment.binding().empty
                    lottieAnimationView.show()
                    val fab = adminReportFragment.binding().floatClear
                    fab.hide()
                }
            }
            else -> {
                if (response.isSuccessful) {
                    // A successful response with no body throws here.
                    val status = response.body()!! as StatusResponse
                    if (status.operation == "success") {
                        (target as ChatHistory).seen = true
                    }
                }
            }
        }
    }

    override fun onSuccess(result: Void?) {
        // Nothing to do on success.
    }

    override fun p(o: Any?) {
        val pending = o as Boolean
        val fragment = target as e_2
        // A false value is ignored; a true one is handled and then reset through g(false).
        if (pending) {
            if (fragment.j()) {
                fragment.l()
            } else {
                val viewModel = fragment.b
                var message: CharSequence? = viewModel.i
                if (message == null) {
                    val info = viewModel.d
                    // A non-null d with a null c gives an empty message, so the default text is
                    // used only when both i and d are null.
                    message = if (info != null) info.c ?: "" else null
                }
                fragment.m(13, message ?: fragment.getString(R.string.default_error_msg))
                fragment.g(2)
            }
            fragment.b.g(false)
        }
    }

    override fun zza(): Any? {
        var context = target as Context
        r2_2.f
        // The result is computed once under the class lock and later calls return g2.a; if reading
        // throws, nothing is cached and the next call retries.
        return synchronized(g2::class.java) {
            var cached = g2.a
            if (cached == null) {
                val type = Build.TYPE
                val tags = Build.TAGS
                // Overrides are only read on debuggable builds signed with development keys.
                if (type != "eng" && type != "userdebug" ||
                    !tags.contains("dev-keys") && !tags.contains("test-keys")
                ) {
                    cached = t2_2.a
                } else {
                    // Device-protected storage can be read before the user unlocks the device.
                    if (!context.isDeviceProtectedStorage) {
                        context = context.createDeviceProtectedStorageContext()
                    }
                    // Disk access is allowed only for this block; finally restores the previous
                    // policy even when parsing throws.
                    val policy = StrictMode.allowThreadDiskReads()
                    try {
                        StrictMode.allowThreadDiskWrites()
                        val candidate: File? = try {
                            File(context.getDir("phenotype_hermetic", 0), "overrides.txt")
                        } catch (e: RuntimeException) {
                            Log.e("HermeticFileOverrides", "no data dir", e)
                            null
                        }
                        val overridesFile =
                            if (candidate != null && candidate.exists()) v2_2(candidate) else t2_2.a
                        if (!overridesFile.b()) {
                            cached = t2_2.a
                        } else {
                            val file = overridesFile.a() as File
                            val parsed = try {
                                BufferedReader(InputStreamReader(FileInputStream(file))).use { reader ->
                                    val byPackage = h_2<String, h_2<String, String>>()
                                    val decodedValues = HashMap<String, String>()
                                    while (true) {
                                        val line = reader.readLine() ?: break
                                        // Each line is "<package> <flag> <value>".
                                        val parts = line.split(" ", limit = 3)
                                        if (parts.size != 3) {
                                            Log.e("HermeticFileOverrides", "Invalid: $line")
                                            continue
                                        }
                                        // Package names are used as written, while flag names and
                                        // values are percent-decoded.
                                        val packageName = String(parts[0].toCharArray())
                                        val flagName = Uri.decode(String(parts[1].toCharArray()))
                                        // Repeated raw values reuse one decoded string; long
                                        // values that decoding changed are decoded again each
                                        // time.
                                        var value = decodedValues[parts[2]]
                                        if (value == null) {
                                            val rawValue = String(parts[2].toCharArray())
                                            value = Uri.decode(rawValue)
                                            // Cache short values and values that decoding left unchanged.
                                            if (value.length < 1024 || value === rawValue) {
                                                decodedValues[rawValue] = value
                                            }
                                        }
                                        if (!byPackage.containsKey(packageName)) {
                                            byPackage.put(packageName, h_2())
                                        }
                                        // When a package and flag pair repeats, the last line
                                        // wins.
                                        byPackage.get(packageName)!!.put(flagName, value)
                                    }
                                    Log.w(
                                        "HermeticFileOverrides",
                                        "Parsed $file for Android package ${context.packageName}"
                                    )
                                    d2_2(byPackage)
                                }
                            } catch (e: IOException) {
                                // Read errors propagate, so g2.a stays unset.
                                throw RuntimeException(e)
                            }
                            cached = v2_2(parsed)
                        }
                    } finally {
                        StrictMode.setThreadPolicy(policy)
                    }
                }
                g2.a = cached
            }
            cached
        }
    }
}
