package com.belrenor.transfer;

import com.belrenor.cache7.CacheManager;
import com.belrenor.datastore.FileCacheManager;
import com.belrenor.device2.EncodeUtils;
import com.belrenor.thread.TaskExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The video fetch of one url into cache area 4 (where preload.VideoMetaTask reads it). From the
 * configured offset on (a range request), each chunk raises the percent held; the percent is kept
 * as the url's version in FileCacheManager (what PreloadHelper.isWithinPriority reads), and each
 * waiter hears it until it needs no more. The fetch runs once at a time.
 */
public final class TransferSession {
    public final String key;
    public volatile TransferConfig config;
    public final CopyOnWriteArrayList<TransferCallback> callbacks = new CopyOnWriteArrayList<>();
    public volatile TransferStateListener stateListener;
    public volatile boolean running;

    public TransferSession(String key) {
        this.key = key;
    }

    public void setConfig(TransferConfig config) {
        this.config = config;
    }

    public void addCallback(TransferCallback callback) {
        callbacks.add(callback);
    }

    public void start() {
        synchronized (this) {
            if (running) {
                return;
            }
            running = true;
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch();
                } finally {
                    running = false;
                }
            }
        });
    }

    private void fetch() {
        TransferStateListener listener = stateListener;
        if (listener != null) {
            listener.onStarted();
        }
        long offset = config != null ? config.offset : 0L;
        HttpURLConnection connection = null;
        FileOutputStream out = null;
        try {
            long start = System.currentTimeMillis();
            connection = (HttpURLConnection) new URL(key).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(30000);
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                fail(String.valueOf(code), connection.getResponseMessage());
                return;
            }
            boolean partial = code == HttpURLConnection.HTTP_PARTIAL;
            long rangeStart = partial ? offset : 0L;
            int contentLength = connection.getContentLength();
            long length = contentLength >= 0 ? rangeStart + contentLength : -1L;
            TransferInfo info = new TransferInfo();
            info.rangeStart = rangeStart;
            info.connectTime = System.currentTimeMillis() - start;
            File file = new File(CacheManager.getInstance().getFilePath(4, EncodeUtils.encode(key)));
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            out = new FileOutputStream(file, partial);
            InputStream in = connection.getInputStream();
            byte[] chunk = new byte[8192];
            long current = rangeStart;
            for (int n; (n = in.read(chunk)) != -1; ) {
                out.write(chunk, 0, n);
                current += n;
                report(info, start, length > 0 ? (int) (current * 100 / length) : 0, current, length);
            }
            if (length <= 0) {
                report(info, start, 100, current, current);
            }
            in.close();
        } catch (Exception e) {
            fail("", String.valueOf(e.getMessage()));
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Keeps the percent as the url's version and tells each waiter, dropping those that need no more. */
    private void report(TransferInfo info, long start, int level, long current, long total) {
        info.level = level;
        info.transferTime = System.currentTimeMillis() - start - info.connectTime;
        FileCacheManager manager = FileCacheManager.getInstance();
        synchronized (manager) {
            manager.sizes.put(key, level);
        }
        for (TransferCallback callback : callbacks) {
            callback.onProgressUpdate(info);
            if (callback.onFinished(level, current, total)) {
                callbacks.remove(callback);
            }
        }
    }

    private void fail(String code, String message) {
        for (TransferCallback callback : callbacks) {
            callback.onFailure(code, message);
            callbacks.remove(callback);
        }
    }
}
