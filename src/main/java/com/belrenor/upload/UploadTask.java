package com.belrenor.upload;

import com.belrenor.thread.TaskExecutor;

import org.json.JSONArray;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Posts a batch of report entries, as one JSON array, to the upload address (tag) on the SDK's
 * executor. type tells the server which kind of batch it gets. The callback, when given, hears
 * the finished task on a 2xx answer and the failure otherwise.
 */
public abstract class UploadTask {
    public final List items;
    public int type;
    public String tag;

    protected UploadTask(List items) {
        this.items = items;
    }

    /** The batch as the server reads it. */
    public JSONArray body() {
        JSONArray array = new JSONArray();
        for (Object item : items) {
            array.put(String.valueOf(item));
        }
        return array;
    }

    /** The batch as an upload socket sends it (SocketClient.send): its JSON text's bytes. */
    public byte[] encode() {
        try {
            return body().toString().getBytes("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return null;
        }
    }

    /** The kind of batch (SocketClient.send puts it in the frame's header). */
    public int getType() {
        return type;
    }

    public final void execute(final ResponseCallback callback) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    send();
                    if (callback != null) {
                        callback.onResponse(UploadTask.this);
                    }
                } catch (Throwable t) {
                    if (callback != null) {
                        callback.onError(t);
                    }
                }
            }
        });
    }

    final void send() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(tag).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("X-Report-Type", String.valueOf(type));
            OutputStream out = connection.getOutputStream();
            out.write(body().toString().getBytes("UTF-8"));
            out.close();
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new java.io.IOException("upload answered " + code);
            }
        } finally {
            connection.disconnect();
        }
    }
}
