/*
 * Static helpers callable from Java: one adds four ints, and the other judges a Retrofit response
 * by isSuccessful alone, without reading the call or the name arguments.
 */
package app.domaincheck

import retrofit2.Call
import retrofit2.Response

class CameraResultHelper {

    companion object {
        @JvmStatic
        fun sum(a: Int, b: Int, c: Int, d: Int): Int {
            return a + b + c + d }

        @JvmStatic
        fun isSuccessfulResponse(
            call: Call<*>,
            callName: String,
            response: Response<*>,
            responseName: String
        ): Boolean {
        return response.isSuccessful }
    }
}
