/*
 * Measures the filesystem holding a file through StatFs, tells whether a file sits under the
 * external or internal cache directory, and maps percentages to labels by fixed thresholds.
 */
package com.moloco.sdk.internal.utils

import android.content.Context
import android.os.StatFs
import com.StringDecoder
import java.io.File

object StorageHelper {
    const val LOW_FILL_PERCENT = 33
    const val HIGH_FILL_PERCENT = 66
    const val LOW_USAGE_PERCENT = 50
    const val HIGH_USAGE_PERCENT = 75

    fun getStorageSpace(file: File): StorageInfo? {
        try {
            // Measures the parent's path, or the file's own absolute path when it has no parent;
            // any exception gives null.
            val stat = StatFs(file.parent ?: file.absolutePath)
            return StorageInfo(availableBytes = stat.availableBytes, totalBytes = stat.totalBytes)
        } catch (_: Exception) {
            return null
        }
    }

    fun getCacheType(file: File, context: Context): String? {
        return when {
            // A null externalCacheDir makes this false, so the internal cache check runs next.
            context.externalCacheDir?.let { file.absolutePath.startsWith(it.absolutePath) } == true -> StringDecoder.decode(165)
            file.absolutePath.startsWith(context.cacheDir.absolutePath) -> StringDecoder.decode(167)
            else -> null // Other custom directories
        }
    }

    /**
     * Below 50 gives the first label, 50 to 74 the second, 75 and up the third.
     */
    fun describeUsageLevel(percent: Int): String = when {
        percent < LOW_USAGE_PERCENT -> StringDecoder.decode(97083)
        percent < HIGH_USAGE_PERCENT -> StringDecoder.decode(17640)
        else -> StringDecoder.decode(21549)
    }

    /**
     * Bounds are inclusive, so 33 gives the first label, 66 the second, 99 the third and 100 the
     * last.
     */
    fun describeFillLevel(percent: Int): String = when {
        percent <= LOW_FILL_PERCENT -> StringDecoder.decode(97084)
        percent <= HIGH_FILL_PERCENT -> StringDecoder.decode(97085)
        percent < 100 -> StringDecoder.decode(97086)
        else -> StringDecoder.decode(2956)
    }
}
