package app.api

import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.R
import com.bs.doostino.app.myApplication
import okhttp3.HttpUrl.Companion.toHttpUrl
import responses.SplashCheckResponse
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Fetches the list of API servers at start-up, before any server is known. The list's address is
 * a setting: the "servers_url" preference when set (the start and the tests point it at their
 * server), else the servers_url string resource.
 */
object ApiClient {

    @JvmField
    val service = ServerListService()

    private interface ServerListApi {
        @GET
        fun getJsonServers(@Url url: String): Call<SplashCheckResponse>
    }

    class ServerListService {
        /**
         * The address is read on every call, so a changed setting takes effect at the next fetch.
         * The body is a SplashCheckResponse; the call is typed loosely for the splash callback.
         */
        @Suppress("UNCHECKED_CAST")
        fun getJsonServers(): Call<Any?> {
            val url = serversUrl()
            val api = Retrofit.Builder()
                // The base is only the host; the list's own path goes with the call.
                .baseUrl(url.toHttpUrl().newBuilder().encodedPath("/").build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ServerListApi::class.java)
            return api.getJsonServers(url) as Call<Any?>
        }
    }

    @JvmStatic
    fun serversUrl(): String {
        val pref = AppPrefs.getStringPref("servers_url")
        if (!pref.isNullOrEmpty()) return pref
        return myApplication.appContext!!.getString(R.string.servers_url)
    }
}
