package com.ironsource.adqualitysdk.sdk.strings;

import android.util.Log;
import java.io.PrintWriter;
import java.io.StringWriter;
import org.json.JSONException;
import org.json.JSONObject;

/** Logs the SDK's own errors; the reporting API it was registered with is kept for sending. */
public final class ErrorReporter2 {
    private static AdQualityApi api;

    private ErrorReporter2() {
    }

    public static synchronized void register(AdQualityApi reportingApi) {
        api = reportingApi;
    }

    /** A throwable as its class, message and stack. */
    public static JSONObject describe(Throwable throwable) {
        JSONObject json = new JSONObject();
        if (throwable == null) {
            return json;
        }
        try {
            json.put("class", throwable.getClass().getName());
            json.put("message", String.valueOf(throwable.getMessage()));
            StringWriter stack = new StringWriter();
            throwable.printStackTrace(new PrintWriter(stack));
            json.put("stack", stack.toString());
        } catch (JSONException ignored) {
        }
        return json;
    }

    public static void report(String tag, String message, Throwable throwable, boolean log, boolean send, boolean withStack) {
        if (log) {
            Log.e(String.valueOf(tag), String.valueOf(message), withStack ? throwable : null);
        }
        AdQualityApi reportingApi = api;
        if (send && reportingApi != null) {
            reportingApi.reportError(tag, message, throwable);
        }
    }

    public static void report(String tag, String message, Throwable throwable, boolean send) {
        report(tag, message, throwable, true, send, true);
    }

    public static void report(String tag, String message, Throwable throwable) {
        report(tag, message, throwable, true, true, true);
    }

    public static void report(String tag, String message, String detail, Throwable throwable) {
        report(tag, message + detail, throwable, true, true, true);
    }

    public static void reportError(String tag, String message, Throwable throwable, boolean send) {
        report(tag, message, throwable, true, send, true);
    }

    public static void reportError(String tag, String message, String detail, Throwable throwable) {
        report(tag, message, detail, throwable);
    }
}
