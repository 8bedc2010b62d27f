/*
 * Puts two unrelated jobs behind one class: as a Retrofit callback it removes a deleted row from
 * the chat list and shows a confirmation dialog, and as a cursor over a String it reads packed
 * integers. The constructor you call fixes what text holds. Only the fragment constructor supports
 * onResponse, and only the String constructor supports nextChar; calling the other method throws
 * ClassCastException.
 */
package app.chat.ui

import app.domaincheck.ResponseChecks
import app.netutil.NetworkHelper
import com.bs.doostino.app.AppUiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteCallback : Callback<Any> {
    val text: Any
    /**
     * In the fragment form this is the row to remove. In the String form it is the read cursor,
     * which starts at 0 and is advanced by nextChar.
     */
    var position: Int

    constructor(text: String) {
        this.text = text
        position = 0
    }

    constructor(fragment: ChatListFragment, position: Int) {
        text = fragment
        this.position = position
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        val fragment = text as ChatListFragment
        if (ResponseChecks.isSuccessful(call, "call", response, "response")) {
            fragment.mainAdapter.visibleItems.removeAt(position)
            fragment.mainAdapter.h(position)
            AppUiUtils.showImageDialog(
                fragment.requireContext(),
                fragment.getString(2131951714),
                fragment.getString(2131951677),
                fragment.getString(2131951785),
                null,
                2131231130
            ).show()
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        NetworkHelper.logFailure(call, "call", t, "t", t)
    }

    // Reads a value packed into chars; chars from 0xD800 up carry 13 bits each and continue the value.
    fun nextChar(): Int {
        val string = text as String
        val firstChar = string[position++].code
        if (firstChar < 0xD800) return firstChar
        // Example: 0xD805 followed by 0x0002 gives 5 or (2 shl 13) = 16389.
        var result = firstChar and 0x1FFF
        var shift = 13
        while (true) {
            val nextChar = string[position++].code
            if (nextChar < 0xD800) {
                return result or (nextChar shl shift)
            }
            result = result or ((nextChar and 0x1FFF) shl shift)
            shift += 13
        }
    }
}
