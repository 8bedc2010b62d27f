/*
 * Saves one edited ready message. It replaces the list entry at index with the input text and
 * sends the whole list as JSON to the server. The change is kept or undone depending on the reply.
 */
package com.bs.doostino.app.activity

import android.view.View
import android.widget.EditText
import app.network2.ApiClient
import com.bs.doostino.app.myApplication
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SaveMessageClickListener(
    val input: EditText,
    val index: Int,
    val sheet: BottomSheetDialog,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val messages = ReadyMessages.messages
        val msg = input.text.toString()

        // The old text is kept so a failed request can restore it. An index outside the list
        // throws here, before anything changes.
        val previous = messages[index]
        messages[index] = msg
        val readyMessageJson = Gson().toJson(messages)
        ApiClient.getApiCalls(myApplication.appContext).AdminSetSetting("ready_message", readyMessageJson)
            .enqueue(object : Callback<StatusResponse> {
                override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                    if (response.isSuccessful) {
                        // The list is refreshed once the request has succeeded.
                        ReadyMessages.adapter.setItems(messages)

                        sheet.dismiss()
                    } else {
                        // An HTTP error restores the entry but leaves the sheet open with the
                        // edited text still in the field.
                        messages[index] = previous
                    }
                }
                override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
                    messages[index] = previous
                }
            })
    }
}
