/*
 * Opens a web page built from the room, username and action in the launching intent's extras,
 * inside a WebView this activity binds and configures. onCreate first builds the binding by hand.
 * Only when extras exist does it clear and configure the WebView, attach the two clients and a
 * click listener on the text view, and show the URL in the text view. It then either loads the URL
 * at once or hands it to JoinRunnable after a delay.
 */
package com.bs.doostino.app.activity.game

import android.annotation.TargetApi
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import databinding.MessageDeleteCallback
import tasks.JoinRunnable
import ui.payment.ActionClickListener
import webclient.GameChromeClient

class GameActivity : AppCompatActivity() {
    /**
     * Assigned at the start of onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MessageDeleteCallback

    /**
     * Both shouldOverrideUrlLoading overloads return false, so the WebView itself loads every link
     * instead of passing it to another app.
     */
    class GameWebViewClient : WebViewClient() {
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            request.url.toString()
            return false
        }


        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = false

        override fun onReceivedError(view: WebView, request: WebResourceRequest, e: WebResourceError) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the toolbar, the text view and the web view; a missing one fails with its resource name
        val view = layoutInflater.inflate(2131558447, null, false)
        // missingId is moved forward before each lookup, so the exception names the first view
        // that was not found.
        var missingId = 2131363014
        binding = run {
            if ((ViewBindings.findChildViewById<View>(view, missingId) as Toolbar?) != null) {
                missingId = 2131363147
                val textView = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
                if (textView != null) {
                    missingId = 2131363198
                    val webView = ViewBindings.findChildViewById<View>(view, missingId) as WebView?
                    if (webView != null) {
                        return@run MessageDeleteCallback(view as ConstraintLayout, textView, webView)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        setContentView(binding.root)


        intent.extras?.let {
            val room = it.getString("room")
            val username = it.getString("username")
            val action = it.getString("action")

            binding.webView.also { webView ->
                with(webView) {
                    // clearCache(true) also deletes disk-cached files, so each visit starts
                    // without cached pages, form data or back history.
                    clearCache(true)
                    clearFormData()
                    clearHistory()

                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    // Compatibility mode lets a secure page load some insecure subresources, such
                    // as images.
                    settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
            }

            // Remote debugging is on only in debuggable builds; `and` binds tighter than `!=`, so
            // the flag bit is masked before the comparison.
            WebView.setWebContentsDebuggingEnabled(applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)

            binding.webView.webViewClient = GameWebViewClient()
            binding.webView.webChromeClient = GameChromeClient()

            binding.textView.setOnClickListener(ActionClickListener(this, 2, binding))

            // Each value is passed through Uri.encode, so a username "a b" goes into the query as
            // "a%20b".
            val url =
                "https://play.example/?username=${Uri.encode(username)}&roomName=${Uri.encode(room)}&action=${Uri.encode(action)}"
            binding.textView.text = url

            // Only "join" defers the URL to JoinRunnable after 5000 ms, and the page is not loaded
            // here in that case; a null or any other action loads at once.
            if (action == "join") {
                Handler().postDelayed(JoinRunnable(this, 2, url), 5000)
            } else {
                binding.webView.loadUrl(url)
            }
        }
    }

    companion object{
        const val DEFAULT_VALUE = 0
    }

}
