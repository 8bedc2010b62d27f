/*
 * Adapts one wrapped object to several unrelated roles: statement opener, table-version counters,
 * sign-in preference store, status callback, prompt observer and view visibility setter. Each
 * constructor stores a different kind of object, and each method casts it back to the type it
 * needs. So a method only works on an instance built with the matching constructor. The companion
 * lazily creates one shared instance backed by sign-in storage and caches a reflective GhostView
 * class lookup.
 */
package app.view3

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bs.doostino.app.model.StatusResponse
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import app.action.Function0
import app.db.Statement
import app.dbconnection.HelperStatement
import app.ghost.GhostViewHandle
import app.prompt.PromptFragment
import app.prompt.PromptViewModel
import app.sqlite.DatabaseHelper
import app.stateflow.StateFlowImpl
import app.callbacks.Unit
import app.click.ErrorLogger
import app.domaincheck.CameraResultHelper
import app.storage.StorageOpener
import coroutines.flow.NullSentinel
import org.json.JSONException
import java.lang.reflect.Method
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GhostViewWrapper : GhostViewHandle, Callback<Any?>, Observer<Boolean>, StorageOpener {

    /**
     * The single delegate, whose runtime type is fixed by whichever constructor ran.
     */
    @JvmField
    val wrapped: Any?

    constructor(wrapped: Any?) {
        this.wrapped = wrapped
    }

    /**
     * Loads the stored default account, then looks up options JSON under a key built from that
     * account name; a JSON parse error is swallowed so bad stored options never stop construction.
     */
    constructor(context: Context): super() {
        this.wrapped = SignInStorage.getInstance(context).apply {
            readDefaultAccount()
            val defaultGoogleSignInAccount = readValue("defaultGoogleSignInAccount")
            if (!TextUtils.isEmpty(defaultGoogleSignInAccount)) {
                val optionsJson = readValue(SignInStorage.buildKey("googleSignInOptions", defaultGoogleSignInAccount!!))
                if (optionsJson != null) {
                    try {
                        GoogleSignInOptions.K1(optionsJson)
                    } catch (ignored: JSONException) {
                    }
                }
            }
        }
    }

    constructor(openHelper: DatabaseHelper) {
        this.wrapped = openHelper
    }

    /**
     * Starts with one zero counter per table id, from 0 to size - 1.
     */
    constructor(size: Int) {
        this.wrapped = StateFlowImpl<Any?>(IntArray(size))
    }

    /**
     * Needs a wrapper built from a DatabaseHelper; it opens the helper's database and wraps it in
     * a statement.
     */
    override fun open(fileName: String): Statement {
        val wrapped = this.wrapped as DatabaseHelper
        return HelperStatement(wrapped.openDatabase())
    }

    override fun removeOverlay(group: ViewGroup, view: View) {
    }

    /**
     * Increments the counter of every listed table id, ignoring ids outside the array, e.g. [0, 2,
     * 5] with {1} becomes [0, 3, 5]; an empty set does nothing.
     */
    fun bumpTableVersions(tableIds: Set<Int>) {
        if (tableIds.isNotEmpty()) {
            val wrapped = this.wrapped as StateFlowImpl<Any?>
            // Retry until the incremented counters are swapped in atomically
            while (true) {
                val value = wrapped.value
                val before = value as IntArray
                // A fresh array is built so the current one stays unchanged for the
                // compare-and-set to detect concurrent updates.
                val after = IntArray(before.size)

                for (i in before.indices) {
                    after[i] = if (tableIds.contains(i)) before[i] + 1 else before[i]
                }

                val expect = value ?: NullSentinel.NULL_VALUE
                if (wrapped.compareAndSet(expect, after)) {
                    break
                }
            }
        }
    }

    /**
     * Holds both this instance's monitor and the storage's own lock while clearing, so it cannot
     * interleave with other code guarded by that lock.
     */
    @Synchronized
    fun clearPreferences() {
        val storage = wrapped as SignInStorage
        val lock = storage.lock
        lock.lock()
        try {
            storage.preferences.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    /**
     * The wrapped function runs only when the body's operation is exactly "success"; a null
     * function means success is silently accepted.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response")) {
            if ((response.body()!! as StatusResponse).operation == "success") {
                val wrapped = this.wrapped as Function0<Unit>?
                if (wrapped != null) {
                    wrapped.invoke()
                }
            }
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }

    /**
     * Only a true value acts: it reports result 1, dismisses the fragment, then writes false to
     * the flag, creating its LiveData first when absent.
     */
    override fun onChanged(v: Boolean) {
        val fragment = wrapped as PromptFragment
        if (v) {
            fragment.notifyResult(1)
            fragment.dismiss()
            val viewModel = fragment.viewModel
            if (viewModel.flagLiveData == null) {
                viewModel.flagLiveData = MutableLiveData()
            }
            PromptViewModel.updateValue(viewModel.flagLiveData, false)
        }
    }

    /**
     * Needs a wrapper built around a View.
     */
    override fun setVisibility(visibility: Int) {
        (wrapped as View).visibility = visibility
    }

    companion object {

        @JvmField
        var ghostViewClass: Class<*>? = null
        @JvmField
        var ghostViewClassLoaded = false

        @JvmField
        var ghostMethodOne: Method? = null
        @JvmField
        var ghostMethodOneLoaded = false

        @JvmField
        var ghostMethodTwo: Method? = null
        @JvmField
        var ghostMethodTwoLoaded = false

        /**
         * The lookup runs once; the loaded flag is set even on failure, so a missing class is not
         * retried and ghostViewClass stays null.
         */
        @JvmStatic
        fun loadGhostViewClass() {
            if (!ghostViewClassLoaded) {
                try {
                    ghostViewClass = Class.forName("android.view.GhostView")
                } catch (e: ClassNotFoundException) {
                    Log.i("GhostViewApi21", "Failed to retrieve GhostView class", e)
                }
                ghostViewClassLoaded = true
            }
        }

        @JvmField
        var instance: GhostViewWrapper? = null

        /**
         * Builds from the application context so the shared instance does not keep an Activity
         * alive.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): GhostViewWrapper {
            val applicationContext = context.applicationContext
            var current: GhostViewWrapper? = null

            synchronized(GhostViewWrapper::class.java) {
                current = instance
                if (current == null) {
                    current = GhostViewWrapper(applicationContext)
                    instance = current
                }
            }

            return current!!
        }

    }
}
