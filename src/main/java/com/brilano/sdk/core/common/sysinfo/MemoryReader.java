/*
 * Reads memory figures from a text file whose path comes from CommonUtil.decode, taking the number
 * on a fixed line, and reports the app's JVM heap size. Every public method returns 0 instead of
 * throwing. Total and available memory differ only in which line is read.
 */
package com.brilano.sdk.core.common.sysinfo;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.SigL360;
import com.brilano.sdk.core.common.util.CommonUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * {@link MemoryReader}用于读取当前设备的内存信息
 *
 *
 */
public final class MemoryReader {

    /**
     * 获取当前设备的总内存
     * @return 总内存
     */
    public static int getTotalMemory() {
        return readMeminfoValue(1);
    }

    /**
     * Reads `line` lines and keeps the last one read, then splits it and parses the second token.
     * If the file has fewer lines, readLine yields null and the split throws, which ends in 0.
     */
    private static int readMeminfoValue(int line) {
        BufferedReader bufferedReader = null;
        FileReader fileReader = null;
        try {
            String filePath = CommonUtil.decode(SigL360.d(16703));
            fileReader = new FileReader(filePath);
            bufferedReader = new BufferedReader(fileReader, 8192);

            String tempLine = "";

            for (int index = 0; index < line; index++) {
                tempLine = bufferedReader.readLine();
            }

            String result[] = tempLine.split(SigL360.d(1273));

            Long value = Long.valueOf(result[1]);

            // Integer division by 1024, so a token of 3,145,728 gives 3072.
            return (int)(value / 1024);
        } catch (Throwable e) {
            return 0;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    //ignore
                }
            }

            // A return inside finally replaces the try's result. It runs only when the FileReader
            // was never created, and in that case the catch has already chosen 0; otherwise the
            // parsed value stands.
            if (fileReader == null) {
                return 0;
            }

            try {
                fileReader.close();
            } catch (IOException e) {
                //ignore
            }
        }
    }

    /**
     * 获取当前应用运行时内存(MB)
     * @param activityManager 系统ActivityManager
     * @return 内存
     */
    public static int getRuntimeMemory(ActivityManager activityManager) {
        try {
            ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(outInfo);

            long totalValue = Runtime.getRuntime().totalMemory();
            // Runtime.totalMemory is the heap the JVM has reserved, in bytes, so 268,435,456
            // becomes 256.
            totalValue /= 1024 * 1024;

            return (int)totalValue;
        } catch (Throwable e) {
            return 0;
        }
    }

    private static int getMemoryClass(Context context, ActivityManager activityManager) {
        int per = 0;
        per = activityManager.getMemoryClass();
        per = (context.getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0
                ? activityManager.getLargeMemoryClass() : per;

        return per;
    }


    /**
     * 获取当前设备可用的内存
     * @return 系统可用内存
     */
    public static int getAvailableMemory() {
        return readMeminfoValue(3);
    }
}
