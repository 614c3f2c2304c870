/*
 * Installs a process-wide uncaught-exception handler. For crashes that pass a remote-config
 * filter, or a package-marker filter when no config exists, it builds a JSON crash record and
 * stores it in preferences, keyed by timestamp. A later register() call uploads every stored
 * record through AdReporter, clears the store, remembers the previous default handler and installs
 * this instance. Only the first uncaught exception in the process is recorded. Each exception is
 * then handed to the remembered previous handler unless that handler is itself a CrashHandler2.
 */
package com.brilano.sdk.core.common.control;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.core.common.util.CommonUtil2;
import com.brilano.sdk.core.common.util.PreferenceStore;
import com.brilano.sdk.core.config.ConfigManager;
import com.brilano.sdk.core.config.ConfigResult;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;


public class CrashHandler2 implements Thread.UncaughtExceptionHandler {

    /**
     * Starting size of the name-and-state frequency map in getSystemInfo; the HashMap grows past
     * it when more distinct keys appear.
     */
    private static final int INITIAL_CAPACITY = 4;
    /**
     * The context
     */
    private Context context;

    /**
     * Key for crash message
     */
    private final String keyCrashMessage = StringDecoder.d(7665);

    /**
     * Key for stacktrace
     */
    private final String keyStackTrace = StringDecoder.d(71405);


    /**
     * These keys, with the two above, name the fields of each stored JSON record, and register and
     * sendCachedReports read the record back with the same keys, so renaming one makes records
     * already on disk lose that field.
     */
    private final String keyDeviceId = StringDecoder.d(31990);
    private final String keyAppFlag = StringDecoder.d(71406);
    private static final String FLAG_ON = "1";
    private static final String FLAG_OFF = "0";
    /**
     * The static instance
     */
    private static volatile CrashHandler2 instance;

    /**
     * Whether the crash is already being handled.
     */
    private static volatile boolean reporting;

    /**
     * Captured in register and null until register gets past the config check; uncaughtException
     * forwards to it only when it is neither this nor another CrashHandler2.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * When no config is available, a stack trace qualifies only if it contains this substring;
     * extractAppFlag also searches for it.
     */
    String packageName = StringDecoder.d(71407);

    /**
     * 构造方法
     */
    private CrashHandler2(Context context) {
        // The first context passed to getInstance is kept for the singleton's lifetime; contexts
        // passed in later calls are ignored.
        this.context = context;
    }

    /**
     * Returns the instance.
     */
    public static CrashHandler2 getInstance(Context context) {
        // Double-checked locking: the unsynchronized check keeps later calls cheap, and the
        // volatile field ensures other threads see a fully constructed instance.
        if (instance == null) {
            synchronized (CrashHandler2.class) {
                if (instance == null) {
                    instance = new CrashHandler2(context);
                }
            }
        }

        return instance;
    }

    /**
     * Stores a crash report for the given exception so it can be uploaded later.
     *
     * @param th the exception that has to be logged
     */
    private void reportCrash(final Throwable th) {

        try {
            final String stackTrace = CrashHandler2.getStackTraceString(th);
            final boolean mine = shouldReport(stackTrace);
            if (mine) {
                String crashMessage = extractLine(stackTrace);
                String appFlag = extractAppFlag(stackTrace);
                final JSONObject content = new JSONObject();
                // The one-argument URLEncoder.encode uses the platform default charset.
                content.put(keyCrashMessage, URLEncoder.encode(crashMessage));
                // The stack-trace field holds the system-info JSON text, a separator and then the
                // trace, all URL-encoded together.
                content.put(keyStackTrace, URLEncoder.encode(getSystemInfo() + StringDecoder.d(34) + stackTrace));
                content.put(keyDeviceId, SdkCore.getInstance().getSessionToken());
                content.put(keyAppFlag, appFlag);
                // The key is the current millisecond plus a fixed suffix, so two records written
                // in the same millisecond share a key and the later one replaces the earlier.
                String mapKey = System.currentTimeMillis() + StringDecoder.d(71408);
                PreferenceStore.putString(context, StringDecoder.d(16747), mapKey, content.toString());
            }
        } catch (Throwable t) {

        }

    }

    /**
     * With a config, switch 0 means false, empty keywords mean true, and otherwise the result is
     * true if any keyword is a substring of the trace; e.g. keywords ["foo","bar"] match a trace
     * containing "bar" at i=1. An empty-string keyword matches every trace, and malformed keyword
     * JSON lands in the catch and yields false.
     */
    private boolean shouldReport(String stackTrace) {
        ConfigResult model = ConfigManager.getInstance(context).getConfig(SdkCore.getInstance().getAppId());
        if (model != null) {
            if (model.getCrashSwitch() == 0) {
                return false;
            }
            String cfg = model.getCrashKeywords();
            try {
                if (TextUtils.isEmpty(cfg)) {
                    return true;
                }
                JSONArray array = new JSONArray(cfg);
                for (int i = 0; i < array.length(); i++) {
                    String value = array.optString(i);
                    if (stackTrace.contains(value)) {
                        return true;
                    }
                }
            } catch (Throwable t) {

            }
        } else {
            if (stackTrace.contains(packageName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns JSON text with counts of threads whose names start with a fixed prefix, the total of
     * those threads, and memory figures, or an exception's message (possibly null) if building the
     * JSON fails.
     */
    private String getSystemInfo() {
        try {
            //先记录当前thread状态信息...
            final Map<Thread, StackTraceElement[]> stackTraces = Thread.getAllStackTraces();
            final Map<String, Integer> stackFrequencies = new HashMap<String, Integer>(INITIAL_CAPACITY);
            int numberOfThreads = 0;

            for (Map.Entry<Thread, StackTraceElement[]> entry : stackTraces.entrySet()) {
                Thread t = entry.getKey();
                // Threads without the prefix are skipped before counting, so numberOfThreads
                // counts only prefixed threads.
                if (!t.getName().startsWith(StringDecoder.d(16470))) {
                    continue;
                }
                // Name and state are joined into one key, so same-named threads in different
                // states are counted apart; two same-named WAITING threads give that key the value
                // 2.
                String key = t.getName() + StringDecoder.d(1185) + t.getState();
                // Count matching threads by name and state
                if (stackFrequencies.containsKey(key)) {
                    int freq = stackFrequencies.get(key);
                    stackFrequencies.put(key, freq + 1);
                } else {
                    stackFrequencies.put(key, 1);
                }
                numberOfThreads++;
            }
            JSONObject json = null;
            try {
                // The raw cast lets the String-to-Integer map feed JSONObject's Map constructor;
                // the total is then added under its own key.
                json = new JSONObject((Map) stackFrequencies);
                json.put(StringDecoder.d(71409), numberOfThreads);
            } catch (Throwable e) {
                return e.getMessage();
            }

            try {
                // Memory lookups have their own try, so a failure here still returns the thread
                // counts gathered above.
                ActivityManager actManager = (ActivityManager) context.getSystemService(StringDecoder.d(139));
                Debug.MemoryInfo[] memInfo = actManager.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});

                String unit = StringDecoder.d(18477);
                int l = memInfo.length;
                if (l > 0) {
                    Debug.MemoryInfo memoryInfo = memInfo[0];
                    // Total PSS is in kilobytes, so integer division by 1024 gives whole
                    // megabytes; 153600 KB becomes 150.
                    int base = memoryInfo.getTotalPss();
                    json.put(StringDecoder.d(71410), base / 1024 + unit);
                }
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                actManager.getMemoryInfo(memoryInfo);
                // totalMem and availMem are in bytes, and dividing by 1048576 gives whole
                // megabytes; 4294967296 bytes becomes 4096.
                json.put(StringDecoder.d(71411), memoryInfo.totalMem / 1048576L + unit);
                json.put(StringDecoder.d(71412), memoryInfo.availMem / 1048576L + unit);
            } catch (Throwable e) {

            }
            String result;
            try {
                result = json.toString();
            } catch (Throwable tt) {
                return tt.getMessage();
            }
            return result;

        } catch (Throwable e) {
            return e.getMessage();
        }

    }


    /**
     * Takes the first case-insensitive regex match in the trace, then strips two patterns from it;
     * it returns an empty string when nothing matches or the pattern throws.
     */
    private static String extractLine(String stackTrace) {
        String line = "";
        try {
            final String lineKeyword = StringDecoder.d(71413);
            Pattern pattern = Pattern.compile(lineKeyword, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(stackTrace);
            if (matcher.find()) {
                line = matcher.group(0);
            }
            if (!TextUtils.isEmpty(line)) {
                String rep = StringDecoder.d(71414);
                // replaceAll treats its first argument as a regular expression, not literal text.
                line = line.replaceAll(rep, "");
                String f = StringDecoder.d(823);
                line = line.replaceAll(f, "");
            }
        } catch (Exception e) {
        }
        return line;
    }


    /**
     * Prints the full trace of the given throwable to a string, but returns an empty string for
     * null or when any throwable in its cause chain is an UnknownHostException.
     */
    private static String getStackTraceString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        String result = "";
        StringWriter stringWriter = null;
        PrintWriter printWriter = null;

        try {
            // The wrapper only starts the cause walk; its user-agent message never reaches the
            // output, because the original throwable is printed below.
            Throwable cause = new Throwable(CommonUtil2.getUserAgent(), throwable);
            while (cause != null) {

                if (cause instanceof UnknownHostException) {
                    // UnknownHostException 直接忽略掉
                    return "";
                }
                cause = cause.getCause();
            }
            stringWriter = new StringWriter();
            printWriter = new PrintWriter(stringWriter);

            throwable.printStackTrace(printWriter);
            printWriter.flush();

            printWriter.close();

            stringWriter.close();
            result = stringWriter.toString();
            return result;
        } catch (Exception ignored) {

        } finally {
            try {
                if (stringWriter != null) {
                    stringWriter.close();
                }
                if (printWriter != null) {
                    stringWriter.close();
                }
            } catch (Throwable ignored) {
            }
        }
        return result;
    }


    /**
     * Returns one fixed flag by default and switches to another only when the marker appears among
     * the first five pieces (positions 0 to 4) of a line split by rep2, e.g. at piece 3; a match
     * at piece 5 or later leaves the search moving to the next line.
     */
    private String extractAppFlag(String stackTrace) {
        String pkg = this.packageName;
        String flag = StringDecoder.d(1183);
        if (TextUtils.isEmpty(stackTrace)) {
            return flag;
        }
        if (!stackTrace.contains(pkg)) {
            return flag;
        }
        try {
            final String rep = StringDecoder.d(71414);
            final String rep2 = StringDecoder.d(1161);
            String[] lines = stackTrace.split(rep);
            for (String line : lines) {
                if (line.contains(pkg)) {
                    String[] details = line.split(rep2);
                    // pos restarts at 0 for each line that contains the marker.
                    int pos = 0;
                    for (String detail : details) {
                        if (detail.contains(pkg)) {
                            if (pos <= 4) {
                                flag = StringDecoder.d(21);
                                return flag;
                            }
                        }
                        pos++;
                    }
                }
            }
        } catch (Exception e) {

        }
        return flag;
    }

    /**
     * A record with malformed JSON, or whose report call throws, is skipped, yet the whole store
     * is cleared whenever it held entries, so skipped records are dropped.
     */
    private void sendCachedReports() {
        String spKey = StringDecoder.d(16747);
        Map<String, ?> all = PreferenceStore.getAll(context, spKey);
        for (Object i : all.values()) {
            String s = "";
            if (i != null) {
                s = i.toString();
            }
            if (!TextUtils.isEmpty(s)) {
                try {
                    JSONObject json = new JSONObject(s);
                    String line = json.optString(keyCrashMessage);
                    String crash = json.optString(keyStackTrace);
                    String did = json.optString(keyDeviceId);
                    String flag = json.optString(keyAppFlag);
                    AdReporter.report(line, crash, did, flag);
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        if (all.size() > 0) {
            PreferenceStore.clear(context, spKey);
        }


    }

    public final void register() {
        Context context = this.context;

        String spKey = StringDecoder.d(16747);
        // Only an explicit switch of 0 blocks installation; a null config lets registration go
        // ahead.
        ConfigResult model = ConfigManager.getInstance(context).getConfig(SdkCore.getInstance().getAppId());
        if (model != null) {
            if (model.getCrashSwitch() == 0) {
                return;
            }
        }
        try {
            //注册之前 先上传之前的数据
            Map<String, ?> all = PreferenceStore.getAll(context, spKey);
            for (Object i : all.values()) {
                String s = "";
                if (i != null) {
                    s = i.toString();
                }
                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject json = new JSONObject(s);
                        String line = json.optString(keyCrashMessage);
                        String crash = json.optString(keyStackTrace);
                        String did = json.optString(keyDeviceId);
                        String flag = json.optString(keyAppFlag);
                        AdReporter.report(line, crash, did, flag);
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }
            if (all.size() > 0) {
                PreferenceStore.clear(context, spKey);
            }

            //记录之前的handler
            if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler2)) {
                defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            }

            //和操作系统关联起来
            Thread.setDefaultUncaughtExceptionHandler(this);
        } catch (Exception e) {

        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {

        try {
            //1.没有捕获的异常信息，就返回不处理
            if (throwable == null) {
                return;
            }
            // Set once and never cleared, so only the first uncaught exception in the process is
            // recorded; later ones, on any thread, skip recording and are passed straight to the
            // previous handler.
            if (reporting) {
                // The three checks keep forwarding from re-entering this class.
                if (defaultHandler != null && defaultHandler != this && !(defaultHandler instanceof CrashHandler2)) {
                    defaultHandler.uncaughtException(thread, throwable);
                }
                return;
            }
            // The flag is set before recording, so an exception thrown on another thread while
            // this record is built is forwarded without being recorded.
            reporting = true;
            try {
                final String stackTrace = getStackTraceString(throwable);
                final boolean mine = shouldReport(stackTrace);
                if (mine) {
                    String crashMessage = extractLine(stackTrace);
                    String appFlag = extractAppFlag(stackTrace);
                    final JSONObject content = new JSONObject();
                    content.put(keyCrashMessage, URLEncoder.encode(crashMessage));
                    content.put(keyStackTrace, URLEncoder.encode(getSystemInfo() + StringDecoder.d(34) + stackTrace));
                    content.put(keyDeviceId, SdkCore.getInstance().getSessionToken());
                    content.put(keyAppFlag, appFlag);
                    String mapKey = System.currentTimeMillis() + StringDecoder.d(71408);
                    PreferenceStore.putString(context, StringDecoder.d(16747), mapKey, content.toString());
                }

            } catch (Throwable t) {

            }


            //把异常交还给之前的handler
            if (defaultHandler != null && defaultHandler != this && !(defaultHandler instanceof CrashHandler2)) {
                defaultHandler.uncaughtException(thread, throwable);
            }

        } catch (Exception e) {

        }

    }
}
