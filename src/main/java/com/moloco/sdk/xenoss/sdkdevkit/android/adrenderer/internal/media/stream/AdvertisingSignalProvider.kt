/*
 * Defines the download states of one asset: completed with its file, downloading with byte counts,
 * or failed with a LoadError.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.BatteryInfoSignalProvider
import java.io.File

/**
 * Represents the download state of a media asset.
 */
sealed class AdvertisingSignalProvider {
    data class Companion(val file: File) : AdvertisingSignalProvider()
    data class Downloaded(
        val file: File,
        val progress: ByteProgress
    ) : AdvertisingSignalProvider()
    data class Failed(val error: BatteryInfoSignalProvider.Companion.LoadError) : AdvertisingSignalProvider()

    /**
     * AcSignalProvider.ready reports 0 of 0 before any bytes are counted.
     */
    data class ByteProgress(
        val bytesDownloaded: Long,
        val totalBytes: Long
    )
}
