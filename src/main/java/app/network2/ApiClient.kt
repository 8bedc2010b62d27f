/*
 * Builds one shared Retrofit service on first use, backed by an OkHttp client that passes each
 * request through a signing interceptor and then an auth interceptor. The signing step adds a
 * random nonce and an MD5 digest of that nonce plus a device salt as query parameters. The auth
 * step adds a bearer token from preferences. On a 403 it refreshes the token under a shared lock
 * through a second client that signs requests but adds no auth header, and then retries once. A
 * failed refresh clears the stored token and restarts the app at the splash screen, and non-200
 * replies are reported with user and request details. getApiCalls sets appContext, so it must run
 * before the interceptors or refreshToken touch preferences.
 */
package app.network2

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.SplashActivity
import com.bs.doostino.app.api.ApiCalls
import com.bs.doostino.app.api.StringConverterFactory
import com.bs.doostino.app.model.Token
import com.bs.doostino.app.model.Users
import com.microsoft.appcenter.analytics.Analytics
import app.ui.listener.ErrorReporter
import app.domaincheck.AccountInfo
import app.domaincheck.DeviceInfo
import ir.syvitia.SyviTia
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.security.SecureRandom
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    /**
     * Application context used by the interceptors and refreshToken for preferences, strings and
     * starting activities; it stays null until getApiCalls assigns it.
     */
    var appContext: Context? = null
    /**
     * Base URL read from the "server" preference when the service is first built; later changes to
     * that preference have no effect on the cached service.
     */
    var serverUrl: String? = null
    /**
     * Guards the token refresh in AuthInterceptor, so that requests rejected at the same moment
     * wait here and at most one of them calls refreshToken for a given token.
     */
    val lock = Any()

    // Relies on the platform's default certificate and host name checks
    fun createClientBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()

    /**
     * Cached service and client, built once by getApiCalls and returned on every later call.
     */
    var apiCalls: ApiCalls? = null
    var httpClient: OkHttpClient? = null

    /**
     * Uses double-checked creation: the outer null check skips the lock once the service exists,
     * and the inner check stops a second thread that was waiting on the lock from building another
     * client. After the first call the context argument is ignored.
     */
    @JvmStatic
    fun getApiCalls(context: Context): ApiCalls {
        if (apiCalls == null) {
            synchronized(ApiClient::class.java) {
                if (apiCalls == null) {
                    appContext = context.applicationContext
                    serverUrl = AppPrefs.getStringPref("server")
                    if (serverUrl == null || serverUrl == "") serverUrl =
                        AppPrefs.getStringPref("server")
                    // Interceptors run in the order they are added, so each request is signed
                    // first and AuthInterceptor sees the signed URL. That is why its retries reuse
                    // the same r and c values.
                    val builder = createClientBuilder()
                    builder.addInterceptor(SignatureInterceptor())
                    builder.addInterceptor(AuthInterceptor())
                    // Only the connect timeout is raised; read and write timeouts stay at the
                    // OkHttp defaults.
                    builder.connectTimeout(60, TimeUnit.SECONDS)
                    httpClient = builder.build()
                    // Converters are tried in the order they are added, so StringConverterFactory
                    // gets the first chance before Gson handles the remaining types.
                    apiCalls = Retrofit.Builder()
                        .baseUrl(serverUrl)
                        .client(httpClient)
                        .addConverterFactory(StringConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build().create(ApiCalls::class.java)
                }
            }
        }
        return apiCalls!!
    }


    /**
     * Adds a nonce and its digest as query parameters to each request made through the client it
     * is installed on.
     */
    class SignatureInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // Get the Request
            val requestInterceptor = chain.request()

            // request url with signature
            val httpUrl = requestInterceptor.url
            val milliSecond =
                SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", Locale.ENGLISH).format(
                    Date()
                )
                    .lowercase(Locale.getDefault())
            var x: String
            val random = SecureRandom()
            try {
                // Joins the decimal forms of two random longs, keeping any minus sign. For
                // example, 123 and -45 give "123-45".
                x = "" + random.nextLong() + random.nextLong()
            } catch (e: Exception) {
                x = random.nextLong().toString() + random.nextLong()
            }
            // Reverses the character string, so "123-45" becomes "54-321". That reversed text is
            // what is sent as r and hashed.
            val sb = StringBuffer(x)
            sb.reverse()
            val irn = sb.toString()
            AppUiUtils.md5Hex(
                "" + milliSecond + String(
                    DeviceInfo.salt,
                    StandardCharsets.UTF_8
                )
            )
            // Hashes the reversed nonce followed by the salt bytes decoded as UTF-8, and sends the
            // result as c.
            val sig1: String = AppUiUtils.md5Hex(
                "" + irn + String(
                    DeviceInfo.salt,
                    StandardCharsets.UTF_8
                )
            )
            // setQueryParameter replaces any existing r or c values, so a request that is already
            // signed still carries exactly one of each.
            val url = httpUrl.newBuilder()
                .setQueryParameter("r", irn)
                .setQueryParameter("c", sig1)
                .build()
            // Build Request with url
            val request = requestInterceptor.newBuilder() // start building requestInterceptor
                .url(url)
                .build()
            return chain.proceed(request)
        }
    }

    /**
     * Adds the stored bearer token to each request and handles expired tokens by refreshing them
     * and retrying.
     */
    class AuthInterceptor : Interceptor {
        companion object {
            /**
             * Always builds on the request it is given. header replaces any existing Authorization
             * value, but addHeader appends, so callers pass the original request to avoid
             * duplicate Accept and Accept-Language headers.
             */
            fun addAuthHeader(orig: Request, token: Token): Request {
                val builder = orig.newBuilder()
                builder.header("Authorization", "Bearer " + token.token)
                builder.addHeader("Accept", "application/json")
                builder.addHeader("Accept-Language", "fa")
                return builder.build()
            }

            /**
             * Builds a local response with the given code, an empty JSON body and the current
             * request attached, without any network call. Callers get it in place of a real reply.
             */
            fun errorResponse(errorCode: Int, chain: Interceptor.Chain): Response {
                val builder = Response.Builder()
                    .code(errorCode)
                    .message("notfound")
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_0)
                    .body("".toByteArray().toResponseBody("application/json".toMediaType()))
                    .addHeader("content-type", "application/json")
                return builder.build()
            }

            /**
             * Clears the registration flag and the stored token, then opens SplashActivity.
             * FLAG_ACTIVITY_NEW_TASK is needed when starting from a non-Activity context such as
             * the application context stored by getApiCalls.
             */
            fun logoutAndRedirect() {
                AppPrefs.putBooleanPref(appContext, "RegisterCompleted", false)
                AppPrefs.saveToken(appContext, null)
                val intent = Intent(appContext, SplashActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                appContext!!.startActivity(intent)
                if (appContext is Activity) {
                    (appContext as Activity).finish()
                }
            }

            /**
             * Attaches the user, request, device and signature details as custom keys before
             * recording a generic "request-error" exception. The keys must be set before
             * recordException so that they are included with it.
             */
            fun reportError(response: Response) {
                val errorReporter: ErrorReporter = ErrorReporter.getInstance()
                val user = AppPrefs.getProfile(appContext)
                if (user != null) {
                    errorReporter.setCustomKey("userId", user.id)
                    errorReporter.setCustomKey("userName", user.name)
                }
                val request = response.request
                errorReporter.setCustomKey("errorMessage", response.message)
                errorReporter.core.setCustomKey("errorCode", Integer.toString(response.code))
                errorReporter.setCustomKey("url", request.url.toString())
                errorReporter.setCustomKey("method", request.method)
                errorReporter.setCustomKey("deviceId", AppUiUtils.getDeviceId(appContext))
                // If reading the signatures fails, it is rethrown unchecked, so the exception
                // leaves the interceptor instead of a response.
                try {
                    val infoObj = AccountInfo(appContext)
                    val info = infoObj.getSignatures()
                    errorReporter.setCustomKey("signature", info[0] as String)
                } catch (e: Exception) {
                    throw RuntimeException(e)
                }
                ErrorReporter
                    .getInstance()
                    .recordException(Throwable("request-error"))
                val reporter = ErrorReporter.getInstance()
                val build = reporter.core.controller

                // Completes the controller's reportsAvailable task with true. The task read on the
                // next line is not awaited.
                build.reportsAvailable.trySetResult(true)
                build.reportsHandled.task
            }
        }

        /**
         * When no token is stored, the request passes through unchanged. When a token is stored,
         * the result depends on the reply: 200 is returned, 403 leads to one refresh and retry,
         * and any other code is reported and returned.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()

            val token = AppPrefs.getToken(appContext)
            // check if user is logged in
            if (token == null) {
                // not logged in
                var originalResponse: Response
                // For requests without a token, a network failure becomes a local 500 instead of
                // an exception.
                try {
                    originalResponse = chain.proceed(chain.request())
                } catch (e: IOException) {
                    e.printStackTrace()
                    return errorResponse(500, chain)
                }
                return originalResponse
            }

            // logged in
            var interceptedRequest = addAuthHeader(originalRequest, token)
            // First attempt with the token currently stored.
            var response = chain.proceed(interceptedRequest)
            // Kept so that, after waiting for the lock, this thread can tell whether another
            // thread has already replaced the token.
            val originalToken = token.token

            when (response.code) {
                // need fresh token
                java.net.HttpURLConnection.HTTP_FORBIDDEN -> {
                    // always close forbidden connection to prevent resource leak.
                    response.close()
                    // Start synchronized block to prevent multiple requests with the old token.
                    synchronized(lock) {
                        // get the most recent saved token
                        val newToken = AppPrefs.getToken(appContext)

                        // if new token is null or
                        // originalToken is not equal to newToken
                        // simpley use the new token and do not refresh.
                        // else refresh token
                        if (newToken == null || newToken!!.token == originalToken) {
                            // refresh token
                            val refreshTokenResponseCode = refreshToken(originalRequest.url.toString())

                            // refreshToken has saved the new token, so it is read again here
                            // before retrying.
                            if (refreshTokenResponseCode == 200) {
                                // update interceptedRequest with new token
                                val newToken = AppPrefs.getToken(appContext)
                                // If the token vanished after a reported success, this is treated
                                // like a failed refresh.
                                if (newToken == null) {
                                    logoutAndRedirect()
                                    return errorResponse(403, chain)
                                }
                                // Built from originalRequest, so the signed URL is kept and the
                                // headers are not duplicated.
                                interceptedRequest = addAuthHeader(originalRequest, newToken!!)
                                // perform api again
                                response = chain.proceed(interceptedRequest)
                                // The retry happens only once. A second 403 or any other non-200
                                // code is reported and passed back unchanged.
                                if (response.code != 200) {
                                    reportError(response)
                                }
                                return response
                            } else {
                                // Codes seen here: 0 means no stored token, 404 means a successful
                                // reply without "success", an IOException reaches the caller, and anything
                                // else is the HTTP code of the refresh.
                                val refresh_params: MutableMap<String, String?> = HashMap()
                                // The failing URL and refresh code are sent to the SyviTia log;
                                // for example, a refresh answered with 401 is logged with code
                                // "401".
                                refresh_params["url"] = originalRequest.url.toString()
                                refresh_params["code"] = refreshTokenResponseCode.toString()
                                SyviTia.i("token", "refresh Error: $refreshTokenResponseCode", refresh_params as Map<String, Any>)
                                // logout user
                                logoutAndRedirect()
                                // After logout the caller sees a local 403, not the real reply.
                                return errorResponse(403, chain)
                            }
                        } else { // new token has already fetched. use new token
                            // Example: threads A and B both get 403 with token T1. A refreshes to
                            // T2 while B waits. B then finds T2, which differs from T1, and
                            // retries with it without refreshing again.
                            interceptedRequest = addAuthHeader(originalRequest, newToken)
                            response = chain.proceed(interceptedRequest)
                            if (response.code != 200) {
                                reportError(response)
                            }
                            return response
                        }
                    }
                }
                // A successful first attempt is returned as it is.
                200 -> {
                    return response
                }
                else -> {
                    // Codes other than 200 and 403 are reported and passed back unchanged.
                    reportError(response)
                    return response
                }
            }
        }
    }

    /**
     * Returns 200 on success. Otherwise it throws an IOException or returns 0, 404 or the HTTP code of the refresh, as
     * described in intercept.
     */
    fun refreshToken(latestUrl: String?): Int {
        // With no stored token there is nothing to refresh, so 0 is returned and intercept treats
        // that as a failed refresh.
        if (AppPrefs.getToken(appContext) == null)
            return 0
        val paramsLog: MutableMap<String, String> = HashMap()
        // The current epoch milliseconds and the API key string are sent to both App Center
        // Analytics and SyviTia before the call.
        paramsLog["millisecond"] = "" + Calendar.getInstance().timeInMillis
        paramsLog["api_key"] = appContext!!.getString(R.string.api_key)
        Analytics.trackEvent("refreshToken-param", paramsLog)
        SyviTia.i("token", "refreshToken-param", paramsLog)
        // separate client for the refresh call, without the auth interceptor
        if (RefreshApiClient.apiCalls == null) {
            synchronized(RefreshApiClient::class.java) {
                if (RefreshApiClient.apiCalls == null) {
                    // This client adds no AuthInterceptor, so a 403 on the refresh call itself
                    // comes back here as a plain code instead of starting another refresh. The
                    // shorter timeouts limit how long other requests wait on the lock.
                    RefreshApiClient.serverUrl = AppPrefs.getStringPref("server")
                    val builder = OkHttpClient.Builder()
                    builder.connectTimeout(15, TimeUnit.SECONDS)
                    builder.readTimeout(15, TimeUnit.SECONDS)
                    builder.addInterceptor(SignatureInterceptor())
                    RefreshApiClient.httpClient = builder.build()
                    RefreshApiClient.apiCalls = Retrofit.Builder()
                        .baseUrl(RefreshApiClient.serverUrl)
                        .client(RefreshApiClient.httpClient)
                        .addConverterFactory(StringConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build().create(ApiCalls::class.java)
                }
            }
        }
        // Sends the stored refresh token, the expired access token, the API key and the default
        // time zone id in lower case, for example "europe/berlin".
        val authCall: Call<Token?> = RefreshApiClient.apiCalls!!.authRefresh(
            AppPrefs.getToken(appContext).getRefToken(),
            AppPrefs.getToken(appContext).getToken(),
            appContext!!.getString(R.string.api_key), TimeZone.getDefault().id
                .lowercase(Locale.getDefault())
        )
        val response: retrofit2.Response<Token?>
        try {
            // Runs synchronously on the thread that is currently inside intercept and holding the
            // lock.
            response = authCall.execute()
            // Success needs a 2xx status, a body, and an operation field equal to "success".
            if (response.isSuccessful && response.body() != null &&
                "success" == response.body()!!.operation
            ) {
                // Store the refreshed token
                val token: Token? = AppPrefs.getToken(
                    appContext
                )
                // Only the access token is replaced; the other fields of the stored token, such as
                // the refresh token, are kept.
                token!!.token = response.body()!!.token
                AppPrefs.saveToken(appContext, token)
                val prof = AppPrefs.getProfile(
                    appContext
                )
                val paramsLog1: MutableMap<String, String?> = HashMap()
                paramsLog1["userId"] = prof?.id
                paramsLog1["code"] = response.code().toString()
                paramsLog1["message"] = response.message()
                paramsLog1["latestUrl"] = latestUrl
                Analytics.trackEvent("refreshToken-success", paramsLog1)
                SyviTia.i("token", "refresh-success", paramsLog1 as Map<String, Any>)
                // Any 2xx success is reduced to 200, which is the only value intercept treats as a
                // refreshed token.
                return 200
            } else if (response.isSuccessful() && response.body() != null) {
                val Prof: Users.User? = AppPrefs.getProfile(
                    appContext
                )
                if (Prof != null) {
                    val paramsLog1: MutableMap<String, String?> = HashMap()
                    paramsLog1["userId"] = Prof.id
                    paramsLog1["code"] = response.code().toString()
                    paramsLog1["message"] = response.message()
                    paramsLog1["latestUrl"] = latestUrl
                    Analytics.trackEvent("refreshToken-" + Prof.id, paramsLog1)
                    SyviTia.i("token", "refresh", paramsLog1 as Map<String, Any>)
                }
                return 404
            } else {
                // Otherwise the HTTP code itself is returned; for example, a 401 refresh returns
                // 401, and intercept then logs the user out.
                return response.code()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // The exception is rethrown after printing, so it propagates out of intercept to the
            // caller of the original request.
            throw e
        }
    }
}
