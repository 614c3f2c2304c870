package com.fyber.inneractive.sdk.player;

import com.fyber.inneractive.sdk.player.cache.CacheEditor;
import com.fyber.inneractive.sdk.player.cache.DiskCache;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.IoUtils;
import com.fyber.inneractive.sdk.util.UiThread;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * Loads a media file into the disk cache before it plays: a file cached earlier is handed on as
 * it is, any other is downloaded, written through a cache editor and handed on once committed.
 */
public final class MediaLoader {
    /** Told on the main thread how a load ended. */
    public interface Callback {
        void onLoaded(String url, File file);

        void onFailed(String url, Exception error);
    }

    public final DiskCache cache;
    public int timeoutMs = 15000;

    public MediaLoader(DiskCache cache) {
        this.cache = cache;
    }

    public void load(final String url, final Callback callback) {
        UiThread.executor.execute(() -> {
            try {
                File file = fetch(url);
                UiThread.handler.post(() -> callback.onLoaded(url, file));
            } catch (Exception e) {
                IAlog.debugException("media load failed %s", e, url);
                UiThread.handler.post(() -> callback.onFailed(url, e));
            }
        });
    }

    private File fetch(String url) throws Exception {
        String key = key(url);
        File cached = cache.get(key, 0);
        if (cached != null) {
            return cached;
        }
        byte[] body = download(url);
        CacheEditor editor = cache.edit(key);
        if (editor == null) {
            throw new IOException("media file is being cached already: " + url);
        }
        editor.write(body);
        editor.commit();
        File file = cache.get(key, 0);
        if (file == null) {
            throw new IOException("media file could not be cached: " + url);
        }
        return file;
    }

    private byte[] download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        InputStream in = null;
        try {
            int code = connection.getResponseCode();
            if (code >= 300) {
                throw new IOException("media request answered " + code);
            }
            in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            if (out.size() == 0) {
                throw new IOException("empty media file");
            }
            return out.toByteArray();
        } finally {
            IoUtils.close(in);
            connection.disconnect();
        }
    }

    // The cache names an entry by the url's digest.
    private static String key(String url) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
