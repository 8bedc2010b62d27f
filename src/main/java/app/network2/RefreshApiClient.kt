package app.network2

import com.bs.doostino.app.api.ApiCalls
import okhttp3.OkHttpClient

/**
 * The second client ApiClient.refreshToken uses for the token refresh: built once, from the
 * "server" pref read at that time, and without the auth interceptor, so the refresh call never
 * waits on itself.
 */
object RefreshApiClient {
    @JvmField
    var apiCalls: ApiCalls? = null

    @JvmField
    var serverUrl: String? = null

    @JvmStatic
    lateinit var httpClient: OkHttpClient
}
