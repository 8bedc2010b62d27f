package app.click

import android.util.Log
import app.ui3.ImageCallback
import retrofit2.Call

/**
 * Logs failed requests with the method and address they were sent to, and joins the server
 * address with a path. As an image callback it has nothing to do when the image is shown.
 */
class ErrorLogger : ImageCallback {

    override fun onLoaded() {
    }

    companion object {
        private const val TAG = "Request"

        /**
         * The parameter names come with the values, as the callers pass them; t is the failure,
         * error the one that is logged.
         */
        @JvmStatic
        fun logFailure(call: Call<*>, callName: String, t: Throwable, tName: String, error: Throwable) {
            val request = call.request()
            Log.e(TAG, "${request.method} ${request.url} failed: ${error.message}", error)
        }

        @JvmStatic
        fun log(call: Call<*>, callName: String, t: Throwable, tName: String, error: Throwable) =
            logFailure(call, callName, t, tName, error)

        @JvmStatic
        fun logError(call: Call<*>, callName: String, t: Throwable, tName: String, error: Throwable) =
            logFailure(call, callName, t, tName, error)

        @JvmStatic
        fun e(call: Call<*>, callName: String, t: Throwable, tName: String, error: Throwable) =
            logFailure(call, callName, t, tName, error)

        /** The server address followed by a path, as stored; a null part adds "null". */
        @JvmStatic
        fun concat(first: String?, second: String?): String = first + second

        @JvmStatic
        fun joinUrl(server: String?, path: String?): String = concat(server, path)

        /** A name followed by the text that greets it. */
        @JvmStatic
        fun formatWelcome(name: String?, text: String): String = concat(name, text)
    }
}
