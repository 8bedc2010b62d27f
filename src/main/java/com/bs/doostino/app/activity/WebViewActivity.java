/*
 * Displays a web page whose address comes from the launching intent's url string extra. The page
 * loads in a WebView created in code and placed into BaseActivity's content area. Before loading,
 * the view's cache, form data and history are cleared, JavaScript is enabled, DOM storage is
 * disabled and a fixed mobile user agent is set. BrowserClient keeps every navigation inside the
 * WebView.
 */
package com.bs.doostino.app.activity;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewActivity extends BaseActivity {
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        this.webView = webView;
        // Goes through BaseActivity's setContentView(View), which adds the WebView into the base
        // layout; that is why super.onCreate must run first.
        setContentView(webView);
        this.webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 4.1.1; Galaxy Nexus Build/JRO03C) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19");
        this.webView.clearCache(true);
        this.webView.clearFormData();
        this.webView.clearHistory();
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(false);
        // Mode 2 is WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, letting a secure page load some
        // insecure content as the WebView decides.
        this.webView.getSettings().setMixedContentMode(2);
        this.webView.setWebViewClient(new BrowserClient());
        this.webView.setWebChromeClient(new ChromeClient());
        // getExtras is null when the intent carries no extras, so launchers must supply a url
        // string extra.
        this.webView.loadUrl(getIntent().getExtras().getString("url"));
    }


    public final class BrowserClient extends WebViewClient {

        /**
         * Load errors are ignored here, so this client adds no error page or message.
         */
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        }

        @Override
        @Deprecated
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning false lets the WebView load the URL itself instead of passing it to
            // another app.
            return false;
        }

        @Override
        @TargetApi(21)
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            webResourceRequest.getUrl().toString();
            return false;
        }
    }

    /**
     * Overrides nothing, so the default WebChromeClient behavior applies.
     */
    public final class ChromeClient extends WebChromeClient {
    }
}
