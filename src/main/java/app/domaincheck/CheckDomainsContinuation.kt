/*
 * Probes a list of server addresses concurrently and reports one that answers. checkDomains starts
 * an async probe per entry in the given scope, waits for all of them, and takes the first
 * reachable entry in list order, not the fastest. On the main thread it passes that domain to
 * onResult, or calls activityCallback when none answered.
 */
package app.domaincheck

import android.util.Log
import app.dispatch4.ReportHandler
import com.bs.doostino.app.activity.SplashActivity
import com.bs.doostino.app.activity.SplashInitAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

class CheckDomainsContinuation(private val domains: ArrayList<String>, private val pinger: MultiCallbackHandler, private val onResult: ReportHandler, private val activityCallback: SplashInitAction) {
    suspend fun checkDomains(scope: CoroutineScope) {
        Log.i("domain", "ping started")
        val results = domains.map { domain ->
            scope.async { pingDomain(domain) }
        }.awaitAll()
        // awaitAll keeps input order, so with entries A down and B and C up, B is chosen even if C
        // answered sooner.
        val firstReachable = results.firstOrNull { it.second }
        for (result in results) {
            Log.i("domain", "${result.first}: ${result.second}")
        }
        // Only report a result if this coroutine is still active.
        if (scope.coroutineContext[Job]?.isActive == false) return
        withContext(Dispatchers.Main) {
            val bestDomain = firstReachable?.first
            if (bestDomain != null) {
                onResult.invoke(bestDomain)
            } else {
                val b = SplashActivity.zero
                // No server answered: the server list is fetched again.
                activityCallback.invoke()
            }
        }
    }

    private suspend fun pingDomain(domain: String): Pair<String, Boolean> {
        val clean = domain.replace("https://", "").replace("http://", "")
        val isHttps = domain.startsWith("https://")
        return domain to withContext(Dispatchers.IO) {
            probe(isHttps, clean)
        }
    }

    private suspend fun probe(isHttps: Boolean, clean: String): Boolean {
        return try {
            val scheme = if (isHttps) "https" else "http"
            val conn = URL("$scheme://$clean").openConnection() as HttpURLConnection
            conn.connectTimeout = 5000
            conn.readTimeout = 5000
            // Redirects are not followed, so a 3xx answer itself counts as reachable under the
            // 200..399 check.
            conn.instanceFollowRedirects = false
            conn.requestMethod = "HEAD"
            try {
                conn.connect()
                // Stop here if the coroutine has been cancelled.
                if (coroutineContext[Job]?.isActive == false) return false
                conn.responseCode in 200..399
            } finally {
                conn.disconnect()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
    }
}
