/*
 * An uncaught-exception handler that turns crashes into stored report records and later replays
 * them as events. uncaughtException reports only while the static handling flag is unset, then
 * forwards the crash to defaultHandler when that is a different, non-CrashReporter handler.
 * reportCrash filters the stack trace against config tags or a marker, builds a JSON record, and
 * writes it to a cache under a time-based key. sendStoredReports reads every cached record, logs
 * its four fields through EventLogger, then clears the cache. The defaultHandler field is only
 * read here.
 */
package com.belrenor.device2;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.adcache.ConfigManager;
import com.belrenor.adconfig.AdConfig2;
import com.belrenor.cache.EventLogger;
import com.belrenor.core.SdkCore;
import com.belrenor.loader.AdHandlerCache;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {

    /**
     * Used for system services and for the report cache; when it is null, nothing is stored or
     * sent.
     */
    public final Context context;
    public Thread.UncaughtExceptionHandler defaultHandler;
    // 单例相关属性
    public volatile static CrashReporter instance;
    /**
     * Static, so it is shared by every CrashReporter; nothing in this class sets it back to false.
     */
    public volatile static boolean handling = false;

    public CrashReporter(Context context) {
        this.context = context;
    }

    // 标记出现在匹配行的前几段内时返回另一代码
    public static String extractCode(String stackTrace) {
        boolean empty = TextUtils.isEmpty(stackTrace);
        String result = StringDecoder.decode(1183);
        if (!empty) {
            String marker = StringDecoder.decode(81737);
            if (stackTrace.contains(marker)) {
                try {
                    String[] lines = stackTrace.split(StringDecoder.decode(71414));

                    for (String line : lines) {
                        if (line.contains(marker)) {
                            String[] parts = line.split(StringDecoder.decode(1161));

                            for (int partIdx = 0; partIdx < parts.length; partIdx++) {

                                if (parts[partIdx].contains(marker) && partIdx <= 4) {
                                    return StringDecoder.decode(21);
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }

        return result;
    }

    // 堆栈跟踪转字符串

    public static String stackTraceToString(Throwable throwable) {
        StringWriter writer = null;
        PrintWriter printWriter = null;
        try {
            if (throwable == null) {
                return "";
            }

            // The wrapper's first link is itself and its cause is the original, so the walk covers
            // the original throwable and every cause below it.
            Throwable throwable1 = new Throwable(WebViewHelper.getUserAgentOrDefault(), throwable);
            Throwable cause = throwable1;
            while (cause != null) {
                // 过滤UnknownHostException

                if (cause instanceof UnknownHostException) {
                    return "";
                }
                cause = cause.getCause();
            }

            writer = new StringWriter();

            printWriter = new PrintWriter(writer);
            // The trace printed is the original throwable's, not the wrapper's, so the user-agent
            // message does not appear in the output.
            throwable.printStackTrace(printWriter);

            printWriter.flush();
            printWriter.close();
            writer.close();
            return writer.toString();

        } catch (Exception ignored) {
            return "";
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
                if (printWriter != null) {
                    writer.close();
                }
            } catch (Throwable ignore) {
            }
        }
    }

    // 收集线程与内存信息

    public final String collectMemoryInfo() {
        // Counts threads whose names start with a prefix, grouped by name, a separator and state;
        // two same-named RUNNABLE threads give one key with value 2, and a total is added. It then
        // adds process PSS and total and available system memory in megabytes. Any outer failure
        // returns the exception message instead of JSON.
        try {
            Map<Thread, StackTraceElement[]> allStackTraces = Thread.getAllStackTraces();
            HashMap<String, Integer> threadMap = new HashMap<>(4);
            int totalThreads = 0;
            Iterator traceIterator = allStackTraces.entrySet().iterator();

            // The outer loop runs only once: after the thread loop drains, the body always
            // returns.
            while (true) {
                while (traceIterator.hasNext()) {
                    Map.Entry<Thread, StackTraceElement[]> entry = (Map.Entry<Thread, StackTraceElement[]>) traceIterator.next();
                    Thread currentThread = entry.getKey();

                    if (!currentThread.getName().startsWith(StringDecoder.decode(24461))) {
                        continue;
                    }
                    String threadKey = currentThread.getName() + StringDecoder.decode(1185) + currentThread.getState();
                    if (threadMap.containsKey(threadKey)) {
                        threadMap.put(threadKey, threadMap.get(threadKey) + 1);
                    } else {
                        threadMap.put(threadKey, 1);
                    }
                    ++totalThreads;
                }

                JSONObject memoryData = new JSONObject(threadMap);
                memoryData.put(StringDecoder.decode(81738), totalThreads);

                try {
                    ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(139));
                    Debug.MemoryInfo[] memoryInfos = activityManager.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
                    if (memoryInfos.length > 0) {
                        // getTotalPss is in kilobytes, so 204800 KB becomes 200.
                        int pss = memoryInfos[0].getTotalPss() / 1024;
                        memoryData.put(StringDecoder.decode(71410), pss + StringDecoder.decode(18477));
                    }
                    ActivityManager.MemoryInfo sysMemInfo = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(sysMemInfo);
                    // The system figures are in bytes, so 2147483648 divided by 1048576 gives
                    // 2048.
                    memoryData.put(StringDecoder.decode(71411), sysMemInfo.totalMem / 1048576L + StringDecoder.decode(18477));
                    memoryData.put(StringDecoder.decode(71412), sysMemInfo.availMem / 1048576L + StringDecoder.decode(18477));
                } catch (Throwable mtEx) {
                }

                return memoryData.toString();
            }
        } catch (Throwable e) {
            return e.getMessage();
        }
    }

    /**
     * A null context or a null map from the cache yields an empty map, so the loop does nothing.
     * Each non-empty value is parsed as JSON, and the four fields are passed to EventLogger under
     * the same keys reportCrash wrote. Records that fail to parse are skipped.
     */
    public final void sendStoredReports() {
        try {
            Context ctx = context;
            String cacheType = StringDecoder.decode(81739);
            Map reports;
            if (ctx == null) {
                reports = null;
            } else {
                reports = AdHandlerCache.getInstance().obtainHandler(ctx, cacheType).getAll();
            }

            if (reports == null) {
                reports = new HashMap();
            }


            Iterator reportIterator = reports.values().iterator();
            while (true) {
                while (reportIterator.hasNext()) {
                    Object val = reportIterator.next();
                    String jsonStr = "";
                    if (val != null) {
                        jsonStr = val.toString();
                    }

                    if (!TextUtils.isEmpty(jsonStr)) {
                        try {
                            JSONObject reportJson = new JSONObject(jsonStr);
                            EventLogger.logSimpleEvent(reportJson.optString(StringDecoder.decode(7665)), reportJson.optString(StringDecoder.decode(71405)), reportJson.optString(StringDecoder.decode(31990)), reportJson.optString(StringDecoder.decode(71406)));
                        } catch (Exception parseEx) {
                        }
                    }
                }

                // The clear happens after the loop and covers every record, so records that failed
                // to parse are dropped rather than retried.
                if (reports.size() > 0) {
                    ctx = context;
                    if (ctx != null) {
                        try {
                            AdHandlerCache.getInstance().obtainHandler(ctx, cacheType).clear();
                        } catch (Throwable clearEx) {
                        }
                    }
                }

                return;
            }
        } catch (Throwable mainEx) {
        }
    }

    /**
     * A present config with layoutType 0 disables reporting. A non-empty configTag is read as a
     * JSON array of substrings, and at least one must occur in the trace, while an empty configTag
     * reports everything. With no config, the trace must contain the marker.
     */
    public final void reportCrash(Throwable throwable) {
        String HEADER = "";
        try {
            String stackTrace = stackTraceToString(throwable);
            AdConfig2 config = ConfigManager.getInstance().getConfig();
            boolean shouldReport = false;
            if (config != null) {
                if (config.layoutType == 0) {
                    return;
                }
                String token = config.configTag;
                if (!TextUtils.isEmpty(token)) {
                    // A configTag that is not a valid JSON array throws here; the outer catch
                    // takes it and nothing is stored.
                    JSONArray tagsArray = new JSONArray(token);
                    for (int e = 0; e < tagsArray.length(); e++) {
                        if (stackTrace.contains(tagsArray.optString(e))) {
                            shouldReport = true;
                            break;
                        }
                    }
                    if (!shouldReport) {
                        return;
                    }
                }
            } else if (!stackTrace.contains(StringDecoder.decode(81737))) {
                return;
            }
            try {
                // The header is the first case-insensitive match in the trace, with line
                // separators and one other pattern removed; no match leaves it empty.
                Pattern exceptionPattern = Pattern.compile(StringDecoder.decode(71413), Pattern.CASE_INSENSITIVE);
                Matcher exceptionMatcher = exceptionPattern.matcher(stackTrace);
                if (exceptionMatcher.find()) {
                    HEADER = exceptionMatcher.group(0);
                }
                if (!TextUtils.isEmpty(HEADER)) {
                    HEADER = HEADER.replaceAll(StringDecoder.decode(71414), "").replaceAll(StringDecoder.decode(823), "");
                }
            } catch (Exception e2) {
            }
            String keyName = extractCode(stackTrace);

            JSONObject report = new JSONObject();
            // The header and body are URL-encoded before storage, so sendStoredReports passes
            // encoded text to EventLogger.
            report.put(StringDecoder.decode(7665), URLEncoder.encode(HEADER));
            report.put(StringDecoder.decode(71405), URLEncoder.encode(collectMemoryInfo() + StringDecoder.decode(34) + stackTrace));
            report.put(StringDecoder.decode(31990), SdkCore.getInstance().getSessionToken());
            report.put(StringDecoder.decode(71406), keyName);
            // The key is the current time in milliseconds plus a suffix, so two reports in the
            // same millisecond share one key.
            String cache_key = System.currentTimeMillis() + StringDecoder.decode(71408);
            if (!(context == null)) {
                AdHandlerCache.getInstance().obtainHandler(context, StringDecoder.decode(81739)).write(2, report.toString(), cache_key);
            }
        } catch (Throwable e) {
        }
    }


    //崩溃事件处理

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        try {
            if (throwable != null) {
                if (!handling) {

                    // Set before reporting, so a crash raised on another thread while this report
                    // is being written is not reported; it is only forwarded.
                    handling = true;
                    reportCrash(throwable);

                    // Forwarding needs defaultHandler to be non-null, not this object and not any
                    // CrashReporter, which stops chained reporters from calling each other in a
                    // loop.
                    Thread.UncaughtExceptionHandler handler = defaultHandler;
                    if (handler != null) {
                        if (handler != this) {
                            Thread.UncaughtExceptionHandler previous = defaultHandler;
                            if (!(previous instanceof CrashReporter)) {

                                previous.uncaughtException(thread, throwable);
                            }
                        }
                    }
                } else if (defaultHandler != null && defaultHandler != this && !(defaultHandler instanceof CrashReporter)) {
                    defaultHandler.uncaughtException(thread, throwable);
                }
            }
        } catch (Exception ignored) {
        }


    }
}
