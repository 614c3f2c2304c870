package com.fyber.inneractive.sdk.network;

import android.content.Context;

import com.fyber.inneractive.sdk.cache.a_2;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one cacheable resource from its key's url and hands its value to the callback. A
 * cacheable body is kept in the app's cache under the resource's name and version; when the
 * network fails, a kept body answers instead (marked as from the cache).
 */
public final class v0 implements Runnable {
    public final ResponseCallback callback;
    public final Context context;
    public final a_2 resource;

    public v0(ResponseCallback callback, Context context, a_2 resource) {
        this.callback = callback;
        this.context = context;
        this.resource = resource;
    }

    @Override
    public void run() {
        File cacheFile = new File(new File(context.getCacheDir(), "ia_resources"), resource.b() + "_" + resource.c());
        String body;
        try {
            body = download(resource.a());
        } catch (Exception e) {
            IAlog.debugException("resource %s not fetched", e, resource.a());
            String kept = resource.d() && cacheFile.exists() ? read(cacheFile) : null;
            if (kept == null) {
                callback.onResult(null, e, false);
                return;
            }
            deliver(kept, true);
            return;
        }
        if (deliver(body, false) && resource.d()) {
            write(cacheFile, body);
        }
    }

    private boolean deliver(String body, boolean fromCache) {
        Object value;
        try {
            value = resource.a(body);
            resource.a(value);
        } catch (Exception e) {
            callback.onResult(null, e, fromCache);
            return false;
        }
        callback.onResult(value, null, fromCache);
        return true;
    }

    private static String download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            if (code >= 300) {
                throw new IOException("resource request answered " + code);
            }
            return readAll(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    private static String read(File file) {
        try {
            return readAll(new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            IoUtils.close(in);
        }
    }

    private static void write(File file, String body) {
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(body.getBytes("UTF-8"));
        } catch (IOException e) {
            IAlog.debugException("resource not kept %s", e, file);
        } finally {
            IoUtils.close(out);
        }
    }
}
