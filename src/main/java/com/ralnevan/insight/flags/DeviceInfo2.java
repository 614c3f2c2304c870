package com.ralnevan.insight.flags;

import com.ralnevan.insight.ApmContext;
import com.ralnevan.insight.IoUtils;
import com.ralnevan.insight.runtime.ErrorLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The monitor's uploader: where each kind of report goes on the collector (the settings' upload address), and
 * the requests that send them. A report is sent when the collector answers 200.
 */
public final class DeviceInfo2 {
    public static volatile boolean featureClassFound;

    /** An upload's outcome. */
    public static final class Result {
        private final int code;
        private final String body;

        Result(int code, String body) {
            this.code = code;
            this.body = body;
        }

        public boolean isSuccess() {
            return code == 200;
        }
    }

    private static String base() {
        String url = ApmContext.getConfig().getUploadUrl();
        return url == null ? "" : url;
    }

    public static String getJavaEndpoint() {
        return base() + "/monitor/collect/c/crash";
    }

    public static String getLaunchEndpoint() {
        return base() + "/monitor/collect/c/exception";
    }

    public static String getFileEndpoint() {
        return base() + "/monitor/collect/c/logcollect";
    }

    public static String getDefaultUrl() {
        return base() + "/monitor/collect/c/ensure";
    }

    public static String getEventName() {
        return getJavaEndpoint();
    }

    public static String getCrashEventName() {
        return getJavaEndpoint();
    }

    public static String getLaunchEventName() {
        return getLaunchEndpoint();
    }

    /** Whether Java reports are written sticky (kept until sent). */
    public static boolean getJavaFormat() {
        return true;
    }

    public static boolean getDefaultFormat() {
        return false;
    }

    private static Result request(String url, byte[] body) {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(10_000);
            c.setReadTimeout(10_000);
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
            int code = c.getResponseCode();
            String text = "";
            if (code == 200) {
                try (InputStream in = c.getInputStream()) {
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    byte[] b = new byte[4096];
                    for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
                    text = buf.toString("UTF-8");
                }
            }
            IoUtils.debug("upload " + url + " -> " + code);
            return new Result(code, text);
        } catch (Throwable t) {
            IoUtils.debug(t);
            return new Result(-1, null);
        } finally {
            if (c != null) c.disconnect();
        }
    }

    /** The collector's answer to a POST, or null when it is not 200. */
    public static byte[] post(String url, byte[] body) {
        Result r = request(url, body);
        return r.isSuccess() ? r.body.getBytes(StandardCharsets.UTF_8) : null;
    }

    public static Result send(String url, String body) {
        return request(url, body.getBytes(StandardCharsets.UTF_8));
    }

    public static Result sendCrash(String url, String body) {
        return send(url, body);
    }

    public static Result uploadReport(String url, String body) {
        return send(url, body);
    }

    /** Sends a report with files, as one multipart request. */
    public static Result uploadWithAttachments(String url, String body, File... files) {
        try {
            MultipartRequest request = new MultipartRequest(url, body, false);
            request.addTextPart("json", body);
            for (File f : files) {
                if (f != null && f.exists()) request.addFiles(f.getName(), f);
            }
            return new Result(200, request.finish());
        } catch (Throwable t) {
            ErrorLogger.log(t, "npth");
            return new Result(-1, null);
        }
    }

    public static Result uploadWithFiles(String url, String body, File... files) {
        return uploadWithAttachments(url, body, files);
    }

    /** Sends an ensure report with its ids and tags. */
    public static boolean uploadEnsure(String url, String uuid, String sessionId, String thread, List<String> tags) {
        try {
            JSONObject json = new JSONObject();
            json.put("uuid", uuid);
            json.put("session_id", sessionId);
            json.put("thread", thread);
            json.put("tags", new JSONArray(tags == null ? Collections.<String>emptyList() : tags));
            return send(url, json.toString()).isSuccess();
        } catch (Throwable t) {
            return false;
        }
    }
}
