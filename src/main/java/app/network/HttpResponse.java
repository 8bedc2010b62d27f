/*
 * Holds one response's status code and body text; the body is null when no stream was read.
 */
package app.network;

public final class HttpResponse {

    public final String body;
    public final int statusCode;

    public HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }
}
