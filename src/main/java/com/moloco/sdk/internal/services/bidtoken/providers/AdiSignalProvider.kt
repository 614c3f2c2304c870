/*
 * Tracks the total size of the partition that holds the app's files directory, wrapped in
 * PreloadRecord so that a failed read (null) can be compared like a value. The constructor and
 * refresh store a fresh read. hasChanged compares a new read with the stored record, and getData
 * logs and returns the stored record.
 */
package com.moloco.sdk.internal.services.bidtoken.providers

import android.content.Context
import com.StringDecoder
import com.moloco.sdk.internal.MolocoLogger

internal class AdiSignalProvider(private val context: Context) :
    CryptoState<PreloadRecord> {

    private var lastRecord: PreloadRecord = PreloadRecord(readTotalSpace())

    override fun getName(): String = StringDecoder.decode(101561)

    override fun refresh() {
        lastRecord = PreloadRecord(readTotalSpace())
    }

    override fun hasChanged(): Boolean {
        val recorder = PreloadRecord(readTotalSpace())
        // Compares totalSpace only. If null was stored and 64000000000 is read now, it counts as
        // changed. Two failed reads count as unchanged.
        val isChanged = (recorder != lastRecord)
        MolocoLogger.debugBuildLog(
            StringDecoder.decode(101561),
            "${StringDecoder.decode(101559)}$isChanged${StringDecoder.decode(101560)}${recorder.totalSpace}"
        )
        return isChanged
    }

    override fun getData(): PreloadRecord {
        val record = lastRecord
        MolocoLogger.debugBuildLog(
            StringDecoder.decode(101561),
            "${StringDecoder.decode(101562)}${record.totalSpace}"
        )
        return record
    }

    /**
     * File.totalSpace gives bytes. An exception is turned into null, so this read cannot make the
     * initialiser at 70 throw.
     */
    fun readTotalSpace(): Long? {
        return try {
            context.filesDir.totalSpace
        } catch (e: Exception) {
            MolocoLogger.error(StringDecoder.decode(101561), StringDecoder.decode(101563), e)
            null
        }
    }

    internal companion object {
        const val NAME = "ADISignalProvider"
    }
}
