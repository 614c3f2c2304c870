package com.moloco.sdk.internal.utils

import com.StringDecoder

/**
 * For example, availableBytes 50 and totalBytes 200 give usedPercent (150 * 100) / 200 = 75. The
 * math is done in Long and truncated toward zero.
 */
data class StorageInfo(val availableBytes: Long, val totalBytes: Long) {

    // Share of the storage in use, or null when the total size is not positive.
    val usedPercent: Int?
        get() = if (totalBytes > 0) ((totalBytes - availableBytes) * PERCENT_FACTOR / totalBytes).toInt() else null

    override fun toString(): String {
        return "${StringDecoder.decode(77317)}$availableBytes${StringDecoder.decode(9300)}$totalBytes)"
    }

    companion object {
        const val PERCENT_FACTOR = 100
    }
}
