/*
 * Reports free and total byte counts for the system root directory, external storage and the app's
 * files directory as one JSONObject under six keys. Each probe catches its own failure and returns
 * 0, so a failing volume shows as 0 rather than as a missing key; only a failing put drops that
 * key and every key after it. Root and app-files figures come from StatFs, and external figures
 * come from File space queries, read only while the external storage state matches a decoded
 * value.
 */
package com.ralnevan.insight.util;

import android.os.Environment;
import android.os.StatFs;

import com.StringDecoder;
import com.ralnevan.insight.ApmContext;

import java.io.File;

import org.json.JSONObject;

public final class StorageInfo {
    /**
     * StatFs total size of the file system holding dir; 0 on any failure, such as a path StatFs
     * cannot open.
     */
    private static long totalBytesOf(File dir) {
        try {
            return new StatFs(dir.getPath()).getTotalBytes();
        } catch (Throwable ignored) {
        }
        return 0;
    }

    public static JSONObject getStorageInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(7760), rootFreeBytes());
            jsonObject.put(StringDecoder.decode(7761), rootTotalBytes());
            jsonObject.put(StringDecoder.decode(7762), externalFreeBytes());
            jsonObject.put(StringDecoder.decode(7763), externalTotalBytes());
            jsonObject.put(StringDecoder.decode(7764), dataFreeBytes());
            jsonObject.put(StringDecoder.decode(7765), dataTotalBytes());
        } catch (Throwable ignored) {
        }
        return jsonObject;
    }

    /**
     * StatFs free bytes for dir's file system, which count all free blocks, including reserved
     * ones not available to apps; 0 on failure.
     */
    private static long freeBytesOf(File dir) {
        try {
            return new StatFs(dir.getPath()).getFreeBytes();
        } catch (Throwable ignored) {
        }
        return 0;
    }

    private static long rootFreeBytes() {
        try {
            return freeBytesOf(Environment.getRootDirectory());
        } catch (Throwable ignored) {
        }
        return 0;
    }

    private static long rootTotalBytes() {
        try {
            return totalBytesOf(Environment.getRootDirectory());
        } catch (Throwable ignored) {
        }
        return 0;
    }

    /**
     * Any exception while getting the app context or its files directory is caught here and gives
     * 0.
     */
    private static long dataFreeBytes() {
        try {
            return freeBytesOf(ApmContext.getContext().getFilesDir());
        } catch (Throwable ignored) {
        }
        return 0;
    }

    private static long dataTotalBytes() {
        try {
            return totalBytesOf(ApmContext.getContext().getFilesDir());
        } catch (Throwable ignored) {
        }
        return 0;
    }

    @SuppressWarnings("deprecation")
    private static long externalFreeBytes() {
        try {
            // When the state check fails, 0 is returned, which cannot be told apart from a volume
            // with no free space.
            if (isExternalStorageMounted()) {
                return Environment.getExternalStorageDirectory().getFreeSpace();
            }
        } catch (Throwable ignored) {
        }
        return 0;
    }

    @SuppressWarnings("deprecation")
    private static long externalTotalBytes() {
        try {
            if (isExternalStorageMounted()) {
                return Environment.getExternalStorageDirectory().getTotalSpace();
            }
        } catch (Throwable ignored) {
        }
        return 0;
    }


    /**
     * The decoded constant is the receiver, so a null state from Environment gives false instead
     * of an exception.
     */
    private static boolean isExternalStorageMounted() {
        return StringDecoder.decode(6855)
                .equals(Environment.getExternalStorageState());
    }
}
