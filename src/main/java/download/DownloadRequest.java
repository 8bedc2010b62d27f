package download;

import android.net.Uri;

/** One file to fetch: the source URI, the local file URI to write, and who to tell when done. */
public class DownloadRequest {
    public final Uri uri;
    public Uri destinationUri;
    public DownloadListener statusListener;

    public DownloadRequest(Uri uri) {
        this.uri = uri;
    }
}
