package app.sync

import androidx.appcompat.app.AppCompatActivity
import app.network2.ApiClient
import com.bs.doostino.app.AppPrefs
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import java.io.File

/**
 * The names a profile may take while the "profile_name_control" setting is on. They are kept one a
 * line in names.txt in the app's files (its path is a), and d holds them. On creation the
 * server's list is fetched: it maps update times to names, and NameUpdateCallback appends the
 * names newer than the last update to the file and to d, then hands d to c. b is the screen the
 * list serves. Until the answer arrives, d holds what the file held.
 */
class NameList(activity: AppCompatActivity, callback: Any) {
    @JvmField
    val a: String = File(activity.filesDir, "names.txt").path

    @JvmField
    val b: AppCompatActivity = activity

    @JvmField
    val c: Any = callback

    @JvmField
    val d: ArrayList<String> = ArrayList()

    init {
        val file = File(a)
        if (file.exists()) {
            file.forEachLine { if (it.isNotBlank()) d.add(it) }
        }
        val server = AppPrefs.getStringPref("server")
        if (server.isNotEmpty()) {
            // The shared client signs and authorises the request as every API call is.
            ApiClient.getApiCalls(activity)
            val service = Retrofit.Builder()
                .baseUrl(server)
                .client(ApiClient.httpClient ?: OkHttpClient())
                .build()
                .create(NameService::class.java)
            @Suppress("UNCHECKED_CAST")
            (service.names() as Call<Any?>).enqueue(NameUpdateCallback(this))
        }
    }

    interface NameService {
        /** Every allowed name, grouped under the time (in seconds) it was added. */
        @GET("service/app/names")
        fun names(): Call<ResponseBody>
    }
}
