package download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fetches queued requests one at a time on a background thread. Each file is written next to its
 * destination first and renamed when complete, so a half-written file never counts as
 * downloaded. The listener is told only when the file is in place; a failed download leaves no
 * file and tells nobody.
 */
public class DownloadManager {
    private final ExecutorService queue = Executors.newSingleThreadExecutor();
    private final AtomicInteger lastId = new AtomicInteger();

    /** Queues the request and returns its id, which is always above 0. */
    public int add(final DownloadRequest request) {
        int id = lastId.incrementAndGet();
        queue.execute(new Runnable() {
            @Override
            public void run() {
                if (fetch(request) && request.statusListener != null) {
                    request.statusListener.onStatusChanged();
                }
            }
        });
        return id;
    }

    private static boolean fetch(DownloadRequest request) {
        File target = new File(request.destinationUri.getPath());
        File part = new File(target.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
            if (connection.getResponseCode() / 100 != 2) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return part.renameTo(target);
        } catch (IOException e) {
            return false;
        } finally {
            part.delete();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
