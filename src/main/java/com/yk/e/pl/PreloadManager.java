package com.yk.e.pl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads the house ads' videos into the app's cache before they play: each task answers its
 * callback with its index on success, or why it failed.
 */
public class PreloadManager {
    public static final String tag = "PreloadManager";
    private static PreloadManager instance;
    private final File dir;
    private final ExecutorService pool = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    private PreloadManager(Context context) {
        dir = new File(context.getCacheDir(), "yk_video");
        dir.mkdirs();
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager(context.getApplicationContext());
        }
        return instance;
    }

    /** The cached file of a url (whether or not it has been downloaded yet). */
    public File fileOf(String url) {
        return new File(dir, Integer.toHexString(url.hashCode()));
    }

    public void addPlayLoadTask(String url, int index, boolean force, PreloadTask.IPreloadCallback callback) {
        load(url, index, force, callback);
    }

    public void addPauseInsertLoadTask(String url, int index, boolean force, PreloadTask.IPreloadCallback callback) {
        load(url, index, force, callback);
    }

    /** The timer's refresh of the cached list: nothing is kept beyond the files themselves. */
    public void preloadCacheList4Timer(Context context) {
        Log.d(tag, String.valueOf(dir.list() == null ? 0 : dir.list().length));
    }

    private void load(final String url, final int index, final boolean force, final PreloadTask.IPreloadCallback callback) {
        if (TextUtils.isEmpty(url)) {
            main.post(() -> callback.onFailed(index, "empty video url"));
            return;
        }
        final File file = fileOf(url);
        final File tmp = new File(dir, file.getName() + ".tmp");
        if (file.exists() && !force) {
            main.post(() -> callback.onSuccess(index));
            return;
        }
        pool.execute(() -> {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(20000);
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] b = new byte[8192];
                    int n;
                    while ((n = in.read(b)) > 0) out.write(b, 0, n);
                }
                if (!tmp.renameTo(file)) throw new IOException("cannot move cached video into place");
                main.post(() -> callback.onSuccess(index));
            } catch (Exception e) {
                tmp.delete();
                main.post(() -> callback.onFailed(index, String.valueOf(e.getMessage())));
            } finally {
                if (conn != null) conn.disconnect();
            }
        });
    }
}
