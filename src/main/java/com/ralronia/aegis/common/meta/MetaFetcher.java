/*
 * Each fetch opens an HTTP GET on a new thread, reads the whole response body as UTF-8 and posts
 * exactly one callback to the main looper: onMetaReceived for status 200, onMetaFailed otherwise.
 * The tag passes through untouched so callers can match answers to requests. cancel() is checked
 * only when a posted callback runs, so a request already under way still completes but its answer
 * is dropped. The flag covers every fetch on this instance and cannot be cleared.
 */
package com.ralronia.aegis.common.meta;

import android.os.Handler;
import android.os.Looper;

import com.ralronia.aegis.player.PlayerEvents;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches a video's metadata on a background thread and answers on the main thread. */
public class MetaFetcher {

    public interface Callback {
        void onMetaReceived(Object tag, int statusCode, String meta);

        void onMetaFailed(Object tag, int statusCode, String meta, Throwable error);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled = false;

    public void fetch(String url, PlayerEvents.PlaybackSource tag, Callback callback) {
        new Thread(() -> {
            // Stays -1 when the connection fails before a status arrives, so onMetaFailed then
            // gets -1 and a null body.
            int status = -1;
            String body = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                status = conn.getResponseCode();
                // Non-2xx bodies come from the error stream, which can be null; the body is then
                // null too.
                InputStream in = status >= 200 && status < 300 ? conn.getInputStream() : conn.getErrorStream();
                body = in == null ? null : read(in);
                final int code = status;
                final String meta = body;
                // Only exactly 200 counts as success; a 204, for example, goes to onMetaFailed
                // with a null error.
                if (code == HttpURLConnection.HTTP_OK) {
                    mainHandler.post(() -> { if (!cancelled) callback.onMetaReceived(tag, code, meta); });
                } else {
                    mainHandler.post(() -> { if (!cancelled) callback.onMetaFailed(tag, code, meta, null); });
                }
            } catch (IOException e) {
                final int code = status;
                final String meta = body;
                mainHandler.post(() -> { if (!cancelled) callback.onMetaFailed(tag, code, meta, e); });
            }
        }, "MetaFetcher").start();
    }

    public void cancel() {
        cancelled = true;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        in.close();
        return out.toString("UTF-8");
    }
}
