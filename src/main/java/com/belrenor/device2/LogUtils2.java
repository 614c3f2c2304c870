/*
 * Debug logging helpers. logRequest and logEvent queue a NetworkLogTask or LogTask onto one shared
 * executor, but only when the SDK's network-log debug switch is on. printLog pretty-prints JSON
 * messages, frames the text line by line and writes it to logcat at a chosen level. Output that is
 * too long is split into numbered chunks. The executor runs one task at a time from an unbounded
 * queue, so queued log output keeps its submission order.
 */
package com.belrenor.device2;

import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;
import com.belrenor.core.SdkCore;
import com.belrenor.events.ReportData;
import com.belrenor.network2.UrlHelper;
import com.belrenor.sdk.api.SDMSDK;
import com.belrenor.thread.NamedThreadFactory;
import com.belrenor.thread.TaskExecutor;
import com.belrenor.thread.ThreadPoolManager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import evbelor.vfito.LogMessageBuilder2;
import evbelor.vfito.StringBuilderFactory;
import evbelor.vfito.StringConcat;
import evbelor.vfito.TextJoiner;

@SuppressWarnings("unused")
public abstract class LogUtils2 {
    /**
     * This is null when TaskExecutor has no pool manager; both queueing methods then drop their
     * work silently.
     */
    public static final ThreadPoolExecutor logExecutor;

    static {
        ThreadPoolManager poolManager = TaskExecutor.getInstance().pools;
        ThreadPoolExecutor executor;
        if (poolManager != null) {
            // lazily create the shared single-thread executor
            if (poolManager.singlePool == null) {
                // Double-checked creation under the ThreadPoolManager class lock gives concurrent
                // initializers one pool. With core size 0, a maximum of 1 and an unbounded queue,
                // a single thread runs tasks in FIFO order and ends after 60 idle seconds.
                synchronized (ThreadPoolManager.class) {
                    if (poolManager.singlePool == null) {
                        poolManager.singlePool = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS,
                                new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory());
                    }
                }
            }
            executor = poolManager.singlePool;
        } else {
            executor = null;
        }
        logExecutor = executor;
    }

    public static void logRequest(ReportData request, String action, String tag, String content) {
        if (SDMSDK.getInstance().isNetworkLogDebug()) {
            if (logExecutor != null) {
                logExecutor.execute(new NetworkLogTask(request, action, tag, content));
            }

        }
    }

    public static void printLog(String tag, int level, String message) {
        String lineSeparator = System.getProperty(StringDecoder.decode(9115));
        String body;

        String formatted;
        try {
            // Messages starting with either decoded prefix are parsed as a JSON object or array
            // and re-serialized with an indent of 4. A parse failure keeps the raw message;
            // message must be non-null.
            if (message.startsWith(StringDecoder.decode(1139))) {
                formatted = new JSONObject(message).toString(4);
            } else if (message.startsWith(StringDecoder.decode(822))) {
                formatted = new JSONArray(message).toString(4);
            } else {
                formatted = message;
            }
        } catch (JSONException exception) {
            formatted = message;
        }
        String[] lines = formatted.split(lineSeparator);
        int lineCount = lines.length;

        int index;
        // The body starts from a decoded value and, for each line, is combined with decoded
        // strings through UrlHelper.appendParam and TextJoiner.join.
        for (index = 0, body = StringDecoder.decode(81678); index < lineCount; ++index) {
            String line = lines[index];
            body = TextJoiner.join(UrlHelper.appendParam(body, StringDecoder.decode(34)), StringDecoder.decode(81679), line);
        }

        body = UrlHelper.appendParam(body, StringDecoder.decode(81680));
        // The tag gets the same decoded suffix LogTask uses when SdkCore reports the debugger
        // ready.
        String logTag = StringBuilderFactory.newStringBuilder(tag).append(SdkCore.getInstance().isDebuggerReady() ? StringDecoder.decode(81681) : "").toString();
        String output = StringConcat.concatStrings(StringDecoder.decode(80354), body);
        if (!TextUtils.isEmpty(output)) {
            int length = output.length();
            // Level 1 maps to error, 2 to warning and any other value to info. Output of up to
            // 3970 characters goes out as one entry.
            if (length <= 3970) {
                if (level == 1) {
                    Log.e(logTag, output);
                } else if (level == 2) {
                    Log.w(logTag, output);
                } else {
                    Log.i(logTag, output);
                }
            } else {
                // split long output into numbered chunks of 3970 characters
                int chunkCount = (length + 3969) / 3970;
                // chunkCount is a ceiling division. For example, 8000 characters give (8000 +
                // 3969) / 3970 = 3 chunks, covering 0–3970, 3970–7940 and 7940–8000.
                int start = 0;
                for (int chunk = 1; chunk <= chunkCount; chunk++) {
                    int end = Math.min(start + 3970, length);
                    String part = output.substring(start, end);
                    // Each chunk is prefixed with its 1-based number and the total, joined by
                    // decoded strings, so the pieces can be put back in order.
                    String chunkMessage = LogMessageBuilder2.create(StringDecoder.decode(585), chunk, StringDecoder.decode(1152), chunkCount, StringDecoder.decode(12095)).append(part).toString();
                    if (level == 1) {
                        Log.e(logTag, chunkMessage);
                    } else if (level == 2) {
                        Log.w(logTag, chunkMessage);
                    } else {
                        Log.i(logTag, chunkMessage);
                    }
                    start = end;
                }
            }
        }
    }

    public static void logEvent(String appKey, String deviceId, String eventName, String eventValue, String extra) {
        // This uses the same gate as logRequest: nothing is queued unless network-log debug is on
        // and the executor exists.
        if (SDMSDK.getInstance().isNetworkLogDebug()) {
            if (logExecutor != null) {
                logExecutor.execute(new LogTask(appKey, deviceId, eventName, eventValue, extra));
            }

        }
    }
}
