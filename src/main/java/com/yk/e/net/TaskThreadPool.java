package com.yk.e.net;

import android.os.Handler;
import android.os.Looper;

import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts a JSON body to a url on the SDK's worker threads and hands the answer's body to the
 * callback on the main thread; a failed request answers "".
 */
public class TaskThreadPool {
    public static final ExecutorService POOL = Executors.newFixedThreadPool(4);

    public static void connect(final String url, final JSONObject body, final NetRequest.NetCallBack callback) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                final String answer = post(url, body);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.execute(answer);
                    }
                });
            }
        });
    }

    public static String post(String url, JSONObject body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(String.valueOf(body).getBytes(StandardCharsets.UTF_8));
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                int n;
                while ((n = in.read(b)) > 0) buf.write(b, 0, n);
                return buf.toString("UTF-8");
            }
        } catch (Exception e) {
            Log.e("TaskThreadPool", String.valueOf(e.getMessage()), e);
            return "";
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
