/*
 * Resolves the current process name and caches it in the static sProcessName. getProcessName tries
 * three lookups in order and stops at the first non-empty result: Application.getProcessName on
 * API 28 and later, a reflective static call on a class loaded by name, and a scan of running app
 * processes for this pid. An empty result does not count as a cache hit, so a later call runs
 * every lookup again.
 */
package com.kwai.network.core;

import static com.StringDecoder.decode;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 进程名称解析类
 */
public class ProcessNameResolver {
    public static volatile Boolean sIsMainProcess = null;

    public static String sProcessName = "";

    /**
     * 获取当前进程名称
     *
     * @return 进程名
     */
    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(sProcessName)) {
            return sProcessName;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            sProcessName = Application.getProcessName();
        } else {
            sProcessName = "";
        }
        if (!TextUtils.isEmpty(sProcessName)) {
            return sProcessName;
        }
        try {
            // Passing false loads the class without running its static initializers; any failure
            // is caught and the code falls through to the ActivityManager scan.
            Class<?> classAppGlobalsCls = Class.forName(decode(7635), false, Application.class.getClassLoader());
            Object obj = ReflectionUtils2.invokeStaticSafe(classAppGlobalsCls, decode(7636), new Object[0]);
            if (obj instanceof String) {
                sProcessName = (String) obj;
            } else {
                sProcessName = "";
            }
        } catch (Throwable e) {
            e.printStackTrace();
            sProcessName = "";
        }
        if (!TextUtils.isEmpty(sProcessName)) {
            return sProcessName;
        }
        // Without a context the service cannot be obtained, so the empty name is returned.
        if (context == null) {
            sProcessName = "";
            return sProcessName;
        } else {
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) context.getSystemService(decode(139));
            if (manager == null) {
                sProcessName = "";
            } else {
                List<ActivityManager.RunningAppProcessInfo> appProcesses = manager.getRunningAppProcesses();
                if (appProcesses == null) {
                    sProcessName = "";
                } else {
                    Iterator<ActivityManager.RunningAppProcessInfo> iterator = appProcesses.iterator();
                    ActivityManager.RunningAppProcessInfo info;

                    // Walks the list until an entry's pid equals this process's pid; if none
                    // matches, the name is left empty.
                    do {
                        if (!iterator.hasNext()) {
                            sProcessName = "";
                            return sProcessName;
                        }
                        info = iterator.next();
                    } while (info.pid != pid);
                    sProcessName = info.processName;
                }
                return sProcessName;
            }
        }
        return sProcessName;
    }
}
