/*
 * Builds the report screen in code instead of from a layout resource. It then posts the trimmed
 * reason, with the story id on the line before it, as a support message under the signed-in
 * profile's id. While the request runs, the send button stays disabled, which blocks a second tap
 * from sending a duplicate report. Both callbacks enable the button again. Only a successful
 * answer that has a body closes the screen; every other outcome shows a short toast and leaves the
 * typed text in place for another try.
 */
package com.bs.doostino.app.activity.story

import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.network2.ApiClient
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.model.SupportMessageResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reports the story named by the "StoryID" extra: the user writes why, and the text goes to the
 * support chat with the story's id, where the admins review it. The screen closes once support has
 * the message; an empty reason is not sent.
 */
class StoryMessageActivity : AppCompatActivity() {

    /**
     * Both views are lateinit and are assigned in onCreate. sendReport reads them, and it is
     * reached through the button's listener, which onCreate also sets.
     */
    lateinit var input: EditText
    lateinit var send: Button
    /**
     * Stays null when the intent has no "StoryID" extra, and is then written into the message as
     * it stands.
     */
    var storyId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        storyId = intent.getStringExtra("StoryID")

        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        // Converts 16 dp to pixels. At density 2.0 that is 32 px on every side; at 1.5 it is 24
        // px, and toInt drops any fraction.
        val pad = (16 * resources.displayMetrics.density).toInt()
        root.setPadding(pad, pad, pad, pad)
        val title = TextView(this)
        title.text = "گزارش محتوای نامناسب"
        title.textSize = 18f
        root.addView(title)
        input = EditText(this)
        input.hint = "دلیل گزارش را بنویسید"
        input.minLines = 3
        // Puts the hint and the text at the top-left of the three-line box instead of centred
        // vertically.
        input.gravity = Gravity.TOP or Gravity.START
        root.addView(input)
        send = Button(this)
        send.text = "ارسال گزارش"
        send.setOnClickListener { sendReport() }
        root.addView(send)
        setContentView(root)
    }

    fun sendReport() {
        // Because of trim, a reason made only of spaces or line breaks counts as empty.
        val reason = input.text.toString().trim()
        if (reason.isEmpty()) {
            // Shows the error on the field and sends nothing; the button stays enabled.
            input.error = "Empty!"
            return
        }
        send.isEnabled = false
        // Puts the story id on the first line and the reason on the second. For example, id 42 and
        // reason "spam" give a label line ending in 42, then "spam".
        val message = "گزارش استوری $storyId\n$reason"
        // The request carries the profile id, the message and a null third argument. enqueue
        // returns at once, and the result arrives in one of the two callbacks below.
        ApiClient.getApiCalls(this).ServiceSupport(AppPrefs.getProfile(this).id, message, null)
            .enqueue(object : Callback<SupportMessageResponse> {
                override fun onResponse(call: Call<SupportMessageResponse>, response: Response<SupportMessageResponse>) {
                    // The button is enabled again before the branch so that a rejected send can be
                    // retried; on success, finish closes the screen anyway.
                    send.isEnabled = true
                    // A 2xx answer with no body still counts as a failure and keeps the screen
                    // open.
                    if (response.isSuccessful && response.body() != null) {
                        Toast.makeText(this@StoryMessageActivity, "گزارش شما ارسال و بررسی خواهد شد.", Toast.LENGTH_LONG).show()
                        finish()
                    } else {
                        Toast.makeText(this@StoryMessageActivity, "ارسال نشد، دوباره تلاش کنید", Toast.LENGTH_SHORT).show()
                    }
                }

                // Reached when no HTTP answer arrives or the answer can't be converted; it is
                // handled the same way as a rejected send.
                override fun onFailure(call: Call<SupportMessageResponse>, t: Throwable) {
                    send.isEnabled = true
                    Toast.makeText(this@StoryMessageActivity, "ارسال نشد، دوباره تلاش کنید", Toast.LENGTH_SHORT).show()
                }
            })
    }
}
