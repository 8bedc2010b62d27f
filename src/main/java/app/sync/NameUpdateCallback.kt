/*
 * Serves two roles. As a dialog button listener, it finishes a LocationActivity held in target. As
 * a Retrofit callback, its target is a NameList. On a response it reads a JSON object of numeric
 * keys mapped to name arrays, adds names newer than the stored lastNameUpdateKey to the list in d
 * and to the file at path a, and advances that key. Whether or not the call succeeded, the list is
 * then passed to the function in c.
 */
package app.sync

import androidx.appcompat.app.AppCompatActivity
import app.dialog.DialogButtonListener
import app.domaincheck.CameraResultHelper
import app.dialog.ActionEvent
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.activity.LocationActivity
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

class NameUpdateCallback : Callback<Any?>, DialogButtonListener {

    @JvmField
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * Copies the given list into a new ArrayList; a null list gives an empty one.
     */
    constructor(list: List<*>?) {
        target = ArrayList<Any?>(list ?: ArrayList<Any?>(0))
    }

    constructor()

    override fun onButtonClick(event: ActionEvent) {
        (target as LocationActivity).finish()
    }

    /**
     * On failure the list is passed on unchanged.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        val holder = target as NameList
        val cInterface = holder.c as (ArrayList<String>) -> Unit
        cInterface.invoke(holder.d as ArrayList<String>)
    }

    override fun onResponse(
        call: Call<Any?>,
        response: Response<Any?>
    ) {
        val holder = target as NameList
        val nameList = holder.d as ArrayList<String>

        if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response")) {
            val responseBody = response.body()
            if (responseBody != null) {
                val jsonString = (responseBody as ResponseBody).string()
                val jsonObject = JSONObject(jsonString)
                val lastUpdated = AppPrefs.getLongPref("lastNameUpdateKey")
                val outputFile = File(holder.a as String)
                val keys = jsonObject.keys()
                var newest = lastUpdated

                while (keys.hasNext()) {
                    val key = keys.next()
                    // A non-numeric key throws NumberFormatException, which exits onResponse
                    // before the callback at the end can run.
                    val timestamp = key.toInt()
                    // Keys are compared with the value read before the loop, not with the running
                    // maximum. For example, with a stored 100 and keys 90, 150 and 120, the names
                    // under 150 and 120 are added and 150 is stored.
                    if (timestamp > lastUpdated) {
                        val nameArray = jsonObject.getJSONArray(key)
                        for (i in 0 until nameArray.length()) {
                            val name = nameArray.getString(i)
                            nameList.add(name)
                            val nameWithNewline = "$name\n"
                            // Each name is appended to the file on its own line as soon as it is
                            // read.
                            outputFile.appendText(nameWithNewline)
                        }
                    }
                    // Written only when the key is larger than any seen so far, so the stored
                    // value ends as the largest key.
                    if (timestamp > newest) {
                        newest = key.toLong()
                        AppPrefs.putLongPref(holder.b as AppCompatActivity?, "lastNameUpdateKey", newest)
                    }
                }
            }
        }

        val cInterface = holder.c as (ArrayList<String>) -> Unit
        cInterface.invoke(nameList)
    }
}
