package com.danikula.myvideocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.myvideocache.file.FileNameGenerator;
import com.danikula.myvideocache.file.Md5FileNameGenerator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the danikula video-cache library (not served). A local HTTP proxy on 127.0.0.1: a
 * player opens getProxyUrl(url); the first request fetches the original url, streams it to the
 * player and keeps it in cacheDirectory (as name + ".download" until complete), later requests are
 * served from the kept file, ranges included. Listeners are told the percentage as it grows.
 */
public class HttpProxyCacheServer {
    private static final String PARTIAL_SUFFIX = ".download";

    private final File cacheRoot;
    private final FileNameGenerator nameGenerator;
    private final ServerSocket serverSocket;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, List<CacheListener>> listeners = new ConcurrentHashMap<>();
    private volatile boolean running = true;

    private HttpProxyCacheServer(Builder builder) {
        this.cacheRoot = builder.cacheRoot;
        this.nameGenerator = builder.fileNameGenerator;
        cacheRoot.mkdirs();
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("proxy can't start", e);
        }
        Thread acceptor = new Thread(this::acceptLoop, "video-cache-proxy");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public HttpProxyCacheServer(Context context) {
        this(new Builder(context));
    }

    public String getProxyUrl(String url) {
        return getProxyUrl(url, true);
    }

    public String getProxyUrl(String url, boolean allowCachedFileUri) {
        if (allowCachedFileUri && isCached(url)) {
            return Uri.fromFile(getCacheFile(url)).toString();
        }
        if (!running) {
            return url;
        }
        try {
            return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (Exception e) {
            return url;
        }
    }

    public boolean isCached(String url) {
        return getCacheFile(url).exists();
    }

    public File getCacheFile(String url) {
        return new File(cacheRoot, nameGenerator.generate(url));
    }

    public File getTempCacheFile(String url) {
        return new File(cacheRoot, nameGenerator.generate(url) + PARTIAL_SUFFIX);
    }

    public void registerCacheListener(CacheListener listener, String url) {
        List<CacheListener> list = listeners.get(url);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(url, list);
        }
        list.add(listener);
    }

    public void unregisterCacheListener(CacheListener listener, String url) {
        List<CacheListener> list = listeners.get(url);
        if (list != null) list.remove(listener);
    }

    public void unregisterCacheListener(CacheListener listener) {
        for (List<CacheListener> list : listeners.values()) list.remove(listener);
    }

    public void shutdown() {
        running = false;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        executor.shutdownNow();
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = serverSocket.accept();
                executor.execute(() -> serve(socket));
            } catch (Exception e) {
                if (!running) return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
            String requestLine = reader.readLine();
            if (requestLine == null) return;
            long rangeStart = -1;
            String line;
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                String lower = line.toLowerCase();
                if (lower.startsWith("range:") && lower.contains("bytes=")) {
                    String spec = lower.substring(lower.indexOf("bytes=") + 6).trim();
                    int dash = spec.indexOf('-');
                    if (dash > 0) rangeStart = Long.parseLong(spec.substring(0, dash));
                }
            }
            String[] parts = requestLine.split(" ");
            String url = URLDecoder.decode(parts[1].substring(1), "UTF-8");
            OutputStream out = s.getOutputStream();
            File cached = getCacheFile(url);
            if (cached.exists()) {
                serveFile(cached, url, Math.max(rangeStart, 0), rangeStart >= 0, out);
            } else if (rangeStart > 0) {
                passThrough(url, rangeStart, out);
            } else {
                fetchAndCache(url, out);
            }
        } catch (Exception ignored) {
            // The player closed the connection or the origin failed; the player retries.
        }
    }

    private void serveFile(File file, String url, long start, boolean partial, OutputStream out) throws IOException {
        long length = file.length();
        StringBuilder head = new StringBuilder(partial ? "HTTP/1.1 206 PARTIAL CONTENT\r\n" : "HTTP/1.1 200 OK\r\n");
        head.append("Accept-Ranges: bytes\r\n");
        head.append("Content-Length: ").append(length - start).append("\r\n");
        if (partial) {
            head.append("Content-Range: bytes ").append(start).append('-').append(length - 1).append('/').append(length).append("\r\n");
        }
        head.append("Content-Type: ").append(mime(url)).append("\r\n\r\n");
        out.write(head.toString().getBytes("UTF-8"));
        try (InputStream in = new FileInputStream(file)) {
            long skipped = 0;
            while (skipped < start) skipped += in.skip(start - skipped);
            copy(in, out, null, 0, 0, url, file);
        }
        notify(file, url, 100);
    }

    private void passThrough(String url, long start, OutputStream out) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestProperty("Range", "bytes=" + start + "-");
        try (InputStream in = conn.getInputStream()) {
            long length = conn.getContentLengthLong();
            String head = "HTTP/1.1 206 PARTIAL CONTENT\r\nAccept-Ranges: bytes\r\n"
                    + (length >= 0 ? "Content-Length: " + length + "\r\n" : "")
                    + "Content-Type: " + mime(url) + "\r\n\r\n";
            out.write(head.getBytes("UTF-8"));
            copy(in, out, null, 0, 0, url, null);
        } finally {
            conn.disconnect();
        }
    }

    private void fetchAndCache(String url, OutputStream out) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        File temp = getTempCacheFile(url);
        try (InputStream in = conn.getInputStream(); OutputStream file = new FileOutputStream(temp)) {
            long length = conn.getContentLengthLong();
            String head = "HTTP/1.1 200 OK\r\nAccept-Ranges: bytes\r\n"
                    + (length >= 0 ? "Content-Length: " + length + "\r\n" : "")
                    + "Content-Type: " + mime(url) + "\r\n\r\n";
            out.write(head.getBytes("UTF-8"));
            long copied = copy(in, out, file, length, 0, url, temp);
            file.close();
            if (length < 0 || copied >= length) {
                File done = getCacheFile(url);
                if (temp.renameTo(done)) notify(done, url, 100);
            }
        } finally {
            conn.disconnect();
        }
    }

    /** Copies in to out (and to file when given), telling listeners the percentage of total. */
    private long copy(InputStream in, OutputStream out, OutputStream file, long total, long base, String url, File target)
            throws IOException {
        byte[] buffer = new byte[16 * 1024];
        long copied = 0;
        int lastPercent = -1;
        int read;
        while ((read = in.read(buffer)) != -1) {
            if (file != null) file.write(buffer, 0, read);
            copied += read;
            try {
                out.write(buffer, 0, read);
            } catch (IOException e) {
                // The player went away; keep filling the file so the cache completes.
                out = new OutputStream() {
                    @Override
                    public void write(int b) {
                    }
                };
                if (file == null) throw e;
            }
            if (file != null && total > 0 && target != null) {
                int percent = (int) ((base + copied) * 100 / total);
                if (percent != lastPercent && percent < 100) {
                    lastPercent = percent;
                    notify(target, url, percent);
                }
            }
        }
        out.flush();
        return copied;
    }

    private void notify(File file, String url, int percent) {
        List<CacheListener> list = listeners.get(url);
        if (list == null) return;
        for (CacheListener listener : list) listener.onCacheAvailable(file, url, percent);
    }

    private static String mime(String url) {
        String path = Uri.parse(url).getPath();
        if (path != null && path.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
        return "video/mp4";
    }

    public static final class Builder {
        private File cacheRoot;
        private FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();

        public Builder(Context context) {
            this.cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            this.cacheRoot = file;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator generator) {
            this.fileNameGenerator = generator;
            return this;
        }

        /** Accepted for the callers; this stand-in keeps every file until it is deleted. */
        public Builder maxCacheSize(long bytes) {
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
