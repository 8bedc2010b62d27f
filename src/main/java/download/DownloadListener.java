package download;

/**
 * Told by DownloadManager when a request's file has arrived at its destination. It is called on
 * the download thread, so a listener that touches views posts to the main looper.
 */
public interface DownloadListener {
    void onStatusChanged();
}
