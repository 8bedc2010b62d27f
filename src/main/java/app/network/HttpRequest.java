/*
 * Sends an HTTPS GET built from a base URL and a parameter map and returns the status code with
 * the whole body as text. Headers must be added through addHeader before execute, since execute
 * reads the header map when it opens the connection. buildUrl appends the parameters to the URL,
 * execute sends it, and the stream and connection are released in a finally block whether or not
 * the call succeeds.
 */
package app.network;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public final class HttpRequest {

    /**
     * Keys and values must be Strings, because execute casts each entry while copying them onto
     * the connection.
     */
    public final HashMap headers;
    /**
     * The caller's map is kept as is, so changes made to it before execute still reach the URL.
     */
    public final HashMap params;
    public final String url;

    public HttpRequest(HashMap params, String url) {
        this.url = url;
        this.params = params;
        headers = new HashMap();
    }

    public static String buildUrl(HashMap paramMap, String baseUrl) throws UnsupportedEncodingException {
        StringBuilder queryBuilder = new StringBuilder();

        Iterator it = paramMap.entrySet().iterator();
        // The first pair is written without a leading "&", and each later pair in the loop below
        // gets one.
        if (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            queryBuilder.append((String) entry.getKey()).append("=");
            queryBuilder.append(entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : "");
        }

        while (it.hasNext()) {
            Map.Entry param = (Map.Entry) it.next();
            queryBuilder.append("&");
            queryBuilder.append((String) param.getKey()).append("=");
            queryBuilder.append(param.getValue() != null ? URLEncoder.encode((String) param.getValue(), "UTF-8") : "");
        }

        String queryString = queryBuilder.toString();
        // An empty map leaves the base URL unchanged, with no "?" added.
        if (queryString.isEmpty()) {
            return baseUrl;
        } else if (baseUrl.contains("?")) {
            return !baseUrl.endsWith("&") ? baseUrl + "&" + queryString : baseUrl + queryString;
        } else {
            return baseUrl + "?" + queryString;
        }
    }

    public final HttpResponse execute() throws IOException {
        HttpsURLConnection urlConnection = null;
        InputStream inputStream = null;
        String responseStr = null;

        try {
            String url = this.url;
            String urlString = buildUrl(this.params, url);
            String logMessage = "GET Request URL: " + urlString;
            // The full URL, including encoded parameter values, is logged only when verbose
            // logging is enabled for that tag.
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", logMessage, null);
            }

            // The cast means a plain http URL fails here with ClassCastException.
            urlConnection = (HttpsURLConnection) new URL(urlString).openConnection();
            // Both limits are 10000 ms; the read timeout applies to each blocking read, not to the
            // whole body.
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setRequestMethod("GET");

            for (Map.Entry<String, String> header : (Set<Map.Entry<String, String>>) headers.entrySet()) {
                String name = header.getKey();
                String value = header.getValue();
                urlConnection.addRequestProperty(name, value);
            }

            urlConnection.connect();

            int getResponseCode = urlConnection.getResponseCode();
            // HttpURLConnection throws IOException from getInputStream for error statuses, so
            // those responses surface as an exception rather than as an HttpResponse.
            inputStream = urlConnection.getInputStream();

            if (inputStream != null) {
                Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                // The body is read in chunks of 8192 chars until read returns -1; if there is no
                // stream, the body stays null.
                char[] buffer = new char[8192];
                StringBuilder stringBuilder = new StringBuilder();
                int len;
                while ((len = reader.read(buffer)) != -1) {
                    stringBuilder.append(buffer, 0, len);
                }
                responseStr = stringBuilder.toString();
            }

            return new HttpResponse(getResponseCode, responseStr);
        } finally {
            // The stream is closed before disconnect, on both success and failure.
            if (inputStream != null) {
                inputStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    /**
     * A second call with the same name replaces the earlier value.
     */
    public final void addHeader(String name, String value) {
        headers.put(name, value);
    }
}
