/*
 * Gathers per-process facts for crash reports: the process name, whether this is the main process,
 * this process's not-responding state, and a memory snapshot written into a caller's JSONObject.
 * The process name is resolved through a chain and cached in processName, which setProcessName can
 * preset. The chain tries Application.getProcessName on API 28 and later, then a reflective static
 * call, then a file whose path is built from the pid. getHeaderLine, getSummary, isMainProcess and
 * canUpload all read the name through getProcessName. Two static fields of a class named after the
 * package are read by reflection, with the class and each Field cached after the first lookup.
 */
package com.ralnevan.insight.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;

import com.SigL360;
import com.ralnevan.insight.IoUtils;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.runtime.config.RuntimeConfig;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public final class ProcessMemoryInfo {
    /**
     * Cached Field for the string value; it stays null while lookup fails, so the lookup is
     * retried on each call.
     */
    private static Field stringField = null;
    private static Class<?> appClass = null;
    /**
     * Records that loadAppClass tried Class.forName, so a missing class is not searched for again.
     */
    private static boolean appClassLoadAttempted = false;
    private static Field intField = null;
    /**
     * Cached process name; an empty string counts as unresolved, so getProcessName reruns its
     * chain.
     */
    private static String processName = null;

    /**
     * Scans the system's list of processes in an error state and returns the entry matching this
     * pid with the not-responding condition. It returns null when there is no such entry, no
     * ActivityManager, or a null list.
     */
    public static ActivityManager.ProcessErrorStateInfo getErrorStateInfo(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(SigL360.d(139));
        if (activityManager == null) {
            return null;
        }
        int myPid = android.os.Process.myPid();
        List<ActivityManager.ProcessErrorStateInfo> processesInErrorState = activityManager.getProcessesInErrorState();
        if (processesInErrorState != null) {
            for (ActivityManager.ProcessErrorStateInfo processErrorStateInfo : processesInErrorState) {
                // condition 2 is ProcessErrorStateInfo.NOT_RESPONDING
                if (processErrorStateInfo.pid == myPid && processErrorStateInfo.condition == 2) {
                    return processErrorStateInfo;
                }
            }
        }
        return null;
    }

    // Converts kilobytes to bytes; negative values become 0.
    private static long kbToBytes(int i) {
        // Shifting by 10 multiplies by 1024: 1500 KB gives 1,536,000 bytes. The widening to long
        // happens first, so large values do not overflow int.
        return i < 0 ? 0 : ((long) i) << 10;
    }

    /**
     * Fills json with up to three nested objects (Debug memory, system memory, heap) plus two
     * boolean flags stored as strings under group via CrashEntity.putNested. One outer catch
     * swallows every error, so a failure partway leaves the objects already written and skips the
     * rest.
     */
    public static void collectMemoryInfo(Context context, JSONObject json) {
        String group = SigL360.d(7430);
        String statKey = SigL360.d(7600);
        try {
            Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
            Debug.getMemoryInfo(memoryInfo);
            JSONObject debugMemory = new JSONObject();
            debugMemory.put(SigL360.d(7601), kbToBytes(memoryInfo.dalvikPrivateDirty));
            debugMemory.put(SigL360.d(7602), kbToBytes(memoryInfo.dalvikPss));
            debugMemory.put(SigL360.d(7603), kbToBytes(memoryInfo.dalvikSharedDirty));
            debugMemory.put(SigL360.d(7604), kbToBytes(memoryInfo.nativePrivateDirty));
            debugMemory.put(SigL360.d(7605), kbToBytes(memoryInfo.nativePss));
            debugMemory.put(SigL360.d(7606), kbToBytes(memoryInfo.nativeSharedDirty));
            debugMemory.put(SigL360.d(7607), kbToBytes(memoryInfo.otherPrivateDirty));
            debugMemory.put(SigL360.d(7608), kbToBytes(memoryInfo.otherPss));
            debugMemory.put(SigL360.d(7609), kbToBytes(memoryInfo.otherSharedDirty));
            // The named stat may be absent or non-numeric on some platform versions; any failure
            // just omits that key.
            try {
                String memoryStat = memoryInfo.getMemoryStat(statKey);
                if (!TextUtils.isEmpty(memoryStat)) {
                    debugMemory.put(statKey, kbToBytes(Integer.parseInt(memoryStat)));
                }
            } catch (Throwable th) {
            }
            // The MemoryStats helpers supply totals that Debug.MemoryInfo does not expose through
            // a direct getter here.
            debugMemory.put(SigL360.d(7610), kbToBytes(MemoryStats.getTotalPrivateClean(memoryInfo)));
            debugMemory.put(SigL360.d(7611), kbToBytes(memoryInfo.getTotalPrivateDirty()));
            debugMemory.put(SigL360.d(7612), kbToBytes(memoryInfo.getTotalPss()));
            debugMemory.put(SigL360.d(7613), kbToBytes(MemoryStats.getTotalSharedClean(memoryInfo)));
            debugMemory.put(SigL360.d(7614), kbToBytes(memoryInfo.getTotalSharedDirty()));
            debugMemory.put(SigL360.d(7615), kbToBytes(MemoryStats.getTotalSwappablePss(memoryInfo)));
            json.put(SigL360.d(7616), debugMemory);
            // System memory is added only when the ActivityManager is available; the heap section
            // below is written either way.
            ActivityManager activityManager = (ActivityManager) context.getSystemService(SigL360.d(139));
            if (activityManager != null) {
                JSONObject systemMemory = new JSONObject();
                ActivityManager.MemoryInfo activityMemoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(activityMemoryInfo);
                systemMemory.put(SigL360.d(7617), activityMemoryInfo.availMem);
                systemMemory.put(SigL360.d(7618), activityMemoryInfo.lowMemory);
                systemMemory.put(SigL360.d(7619), activityMemoryInfo.threshold);
                systemMemory.put(SigL360.d(7620), ActivityMemoryStats.getTotalMem(activityMemoryInfo));
                json.put(SigL360.d(7621), systemMemory);
            }
            JSONObject heapMemory = new JSONObject();
            long nativeHeapAllocatedSize = Debug.getNativeHeapAllocatedSize();
            // 200 MB
            CrashEntity.putNested(json, group, SigL360.d(7622), String.valueOf(nativeHeapAllocatedSize > 209715200L));
            heapMemory.put(SigL360.d(7623), Debug.getNativeHeapSize());
            heapMemory.put(SigL360.d(7624), Debug.getNativeHeapAllocatedSize());
            heapMemory.put(SigL360.d(7625), Debug.getNativeHeapFreeSize());
            Runtime runtime = Runtime.getRuntime();
            long maxMemory = runtime.maxMemory();
            long freeMemory = runtime.freeMemory();
            long totalMemory = runtime.totalMemory();
            heapMemory.put(SigL360.d(7626), maxMemory);
            heapMemory.put(SigL360.d(7627), freeMemory);
            heapMemory.put(SigL360.d(7628), totalMemory);
            // Used heap is totalMemory minus freeMemory, compared with 95% of maxMemory. With
            // maxMemory at 268,435,456 bytes, the limit is about 255,013,683, so the flag turns
            // true above that.
            CrashEntity.putNested(json, group, SigL360.d(7629),
                    String.valueOf(totalMemory - freeMemory > maxMemory * 0.95F));
            if (activityManager != null) {
                heapMemory.put(SigL360.d(7630), activityManager.getMemoryClass());
                heapMemory.put(SigL360.d(7631), activityManager.getLargeMemoryClass());
            }
            json.put(SigL360.d(7632), heapMemory);
        } catch (Throwable th2) {
        }
    }

    /**
     * A non-empty value here makes getProcessName return it without running its lookup chain.
     */
    public static void setProcessName(String str) {
        processName = str;
    }

    public static boolean isConfigEnabled() {
        return RuntimeConfig.getInstance().isEnabled();
    }

    /**
     * Each source is tried only while the name is still empty, and every result is stored in
     * processName. If all sources fail, the empty string is stored, and since it counts as empty
     * the whole chain runs again on the next call.
     */
    public static String getProcessName() {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        processName = getApplicationProcessName();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        processName = getProcessNameByReflection();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        processName = readProcessNameFromFile();
        if (processName == null) {
            processName = "";
        }
        return processName;
    }

    /** The first line of a crash file: process, pid and time. */
    public static String getHeaderLine() {
        return getProcessName() + " " + android.os.Process.myPid() + " " + System.currentTimeMillis();
    }

    public static String getSummary() {
        // Gives "name:pid", for example "app:1234".
        return getProcessName() + ":" + android.os.Process.myPid();
    }

    /** Reports are uploaded from the main process only. */
    public static boolean canUpload(Context context) {
        return isMainProcess(context);
    }

    /**
     * A name containing the marker string is never the main process. Otherwise, the name must
     * equal the package name or the process name declared in the application info.
     */
    public static boolean isMainProcess(Context context) {
        String name = getProcessName();
        if (name == null || !name.contains(SigL360.d(1126))) {
            return name != null && (name.equals(context.getPackageName()) || name
                    .equals(context.getApplicationInfo().processName));
        }
        return false;
    }

    /**
     * Application.getProcessName exists only from API 28 (P), so earlier versions return null and
     * the next source is tried.
     */
    private static String getApplicationProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                return Application.getProcessName();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns String.valueOf of the static field's value, so a null value gives the text "null".
     * It returns an empty string when the class or field is missing or reading fails.
     */
    public static String getAppClassString(Context context) {
        Class<?> loadedClass = loadAppClass(context);
        if (stringField == null && loadedClass != null) {
            try {
                stringField = loadedClass.getDeclaredField(SigL360.d(7633));
            } catch (NoSuchFieldException e) {
            }
        }
        if (stringField != null) {
            try {
                return String.valueOf(stringField.get(null));
            } catch (Throwable th) {
            }
        }
        return "";
    }

    /**
     * Gives -1 when the class or field is missing, or when the value cannot be cast to Integer;
     * the catch takes the ClassCastException or NullPointerException.
     */
    public static int getAppClassInt(Context context) {
        Class<?> loadedClass = loadAppClass(context);
        if (intField == null && loadedClass != null) {
            try {
                intField = loadedClass.getDeclaredField(SigL360.d(7634));
            } catch (NoSuchFieldException e) {
            }
        }
        if (intField != null) {
            try {
                return ((Integer) intField.get(null)).intValue();
            } catch (Throwable th) {
            }
        }
        return -1;
    }

    /**
     * Loads a class by name and invokes a declared no-argument static method with a null receiver.
     * It returns null when any step throws, and the trace is printed.
     */
    private static String getProcessNameByReflection() {
        String str = null;
        try {
            Method declaredMethod = Class.forName(SigL360.d(7635)).getDeclaredMethod(SigL360.d(7636),
                    null);
            declaredMethod.setAccessible(true);
            str = (String) declaredMethod.invoke(null, null);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return str;
    }

    // Looks up a class named after the package; the lookup is attempted only once.
    private static Class<?> loadAppClass(Context context) {
        if (appClass == null && !appClassLoadAttempted) {
            try {
                // Only ClassNotFoundException is caught, so another error from loading propagates
                // before the attempted flag is set.
                appClass = Class.forName(context.getPackageName() + SigL360.d(7637));
            } catch (ClassNotFoundException e) {
            }
            appClassLoadAttempted = true;
        }
        return appClass;
    }

    /**
     * Opens a path built from a prefix, the pid and a suffix, decoded with a named charset, and
     * returns the text before the first NUL. It returns null if opening or reading fails.
     */
    private static String readProcessNameFromFile() {
        BufferedReader bufferedReader = null;
        String name;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(SigL360.d(7638) + android.os.Process.myPid() + SigL360.d(7639)),
                    SigL360.d(7640)));
            StringBuilder builder = new StringBuilder();
            // Read until end of stream or the first NUL character.
            while (true) {
                int read = bufferedReader.read();
                // read() gives -1 at end of stream and 0 for a NUL character; either one ends the
                // name.
                if (read <= 0) {
                    break;
                }
                builder.append((char) read);
            }
            name = builder.toString();
        } catch (Throwable th) {
            IoUtils.closeQuietly(bufferedReader);
            return null;
        }
        IoUtils.closeQuietly(bufferedReader);
        return name;
    }
}
