/*
 * Keeps one retry record per key in CachePreferences, made of a string and a timestamp stored
 * under a prefixed key. loadAndRun reads the record, clears it, and passes (time, record) to the
 * action. tryConsume then counts down remainingRetries and clears the record once none remain. The
 * running flag lets loadAndRun work only once, and tryConsume does nothing until it is set.
 */
package com.kwai.network.core

import android.content.SharedPreferences
import com.SigL360
import com.kuaishou.commercial.utility.ioc.ServiceManager

/**
 * 重试记录管理器。
 */
object RetryRecordManager {

    var remainingRetries: Int = 0
    var running: Boolean = false

    fun loadAndRun(key: String, action: (Pair<Long, String>) -> Unit) {
        Logger4.logInfo(SigL360.d(30745), SigL360.d(2831) + key)

        // running is set before the read and this object never resets it. So only the first call
        // reads a record, even if that read fails.
        if (running) {
            Logger4.logInfo(SigL360.d(30745), SigL360.d(30751))
            return
        }
        running = true

        try {
            // The record is cleared before the action runs, so a failing action cannot leave it
            // stored. The exception is only reported.
            readRecord(key)?.also { data ->
                resetRecord(key)
                action(data)
            }
        } catch (e: Exception) {
            Logger4.reportException(e)
        }
    }

    fun tryConsume(key: String?) {
        Logger4.logInfo(SigL360.d(30745), SigL360.d(30752) + key + SigL360.d(30748) + remainingRetries)

        if (key.isNullOrEmpty()) return

        if (!running) {
            Logger4.logInfo(SigL360.d(30745), SigL360.d(30753))
            return
        }

        // With remainingRetries at 2, the calls go 2 to 1 to 0, and the third call clears the
        // stored record.
        if (remainingRetries <= 0) resetRecord(key) else remainingRetries--
    }

    /**
     * 读取重试记录。
     *
     * @param key 要读取记录的键。
     */
    fun readRecord(key: String): Pair<Long, String>? {
        return try {
            // 读取本地存储中的重试记录
            val record: String = CachePreferences.getString(SigL360.d(2835), key, "")
            val timeKey: String = SigL360.d(30747) + key
            val sharedPreferences: SharedPreferences? =
                ServiceManager.getContext()?.let { CachePreferences.getPreferences(SigL360.d(2835)) }
            val time: Long = sharedPreferences?.getLong(timeKey, 0L) ?: 0L

            Logger4.logInfo(
                SigL360.d(30745),
                SigL360.d(30754) + key + SigL360.d(30755) + time + SigL360.d(30756) + record
            )

            // A record counts only when it has both a non-empty string and a positive time.
            if (record.isEmpty() || time <= 0L) {
                return null
            }
            Pair(time, record)
        } catch (e: Exception) {
            Logger4.logWarnWithStack(SigL360.d(30745), SigL360.d(30757), e)
            return null
        }
    }

    /**
     * 重置重试记录。
     *
     * @param key 需要重置的键值。
     */
    fun resetRecord(key: String) {
        try {
            // 清空记录
            CachePreferences.putString(SigL360.d(2835), key, "")
            // An empty string with time 0 is exactly what readRecord treats as no record.
            CachePreferences.putLong(SigL360.d(2835), SigL360.d(30747) + key, 0L)
            Logger4.logInfo(
                SigL360.d(30745), SigL360.d(30746) + key + SigL360.d(30748) + remainingRetries
            )
        } catch (e: Exception) {
            Logger4.logWarnWithStack(SigL360.d(30745), SigL360.d(30746) + key + SigL360.d(30749), e)
        }
    }
}
