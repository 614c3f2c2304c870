/*
 * Wraps ActivityManager.getMemoryInfo to report total and available memory, the threshold and the
 * low-memory flag. It also converts byte counts to whole gigabytes. Only getTotalMemory guards its
 * lookup, falling back to RAMInfoReader when it throws.
 */
package com.jalrilio.duanju.other

import android.app.ActivityManager
import android.content.Context
import com.StringDecoder
import com.jalrilio.duanju.app.AppApplication

object RAMUtils {

    fun getTotalMemory(): Long {
        val totalMem: Long
        try {
            val activityManager =
                AppApplication.getInstance()
                    .getSystemService(StringDecoder.decode(139)) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)

            totalMem = memoryInfo.totalMem
        } catch (e: Exception) {
            e.printStackTrace()

            // Any exception from the service lookup, the cast or getMemoryInfo switches to the
            // file-based reading, which returns 0 if it also fails.
            return RAMInfoReader.readTotalMemory()
        }
        return totalMem
    }

    fun isLowMemory(context: Context): Boolean {
        val activityManager = context.getSystemService(StringDecoder.decode(139)) as ActivityManager

        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)

        return memoryInfo.lowMemory
    }

    fun getAvailableMemory(context: Context): Long {
        val activityManager = context.getSystemService(StringDecoder.decode(139)) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)

        return memoryInfo.availMem
    }

    fun getMemoryThreshold(context: Context): Long {
        val activityManager = context.getSystemService(StringDecoder.decode(139)) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)

        return memoryInfo.threshold
    }

    fun bytesToGb(bytes: Long): Int {
        if (bytes > 0) {
            // Divides by 10^9 and truncates, so 7999999999 bytes gives 7 and 8000000000 gives 8.
            return (bytes / (1000 * 1000 * 1000)).toInt()
        }

        return 6
    }
}
