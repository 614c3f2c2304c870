package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.AcSignals
import java.io.File

/** Downloads a whole file in one request. */
internal interface FileDownloader {
    suspend fun download(url: String, file: File): BatteryInfoSignalProvider.Companion
}

/** Downloads media in ranged chunks that a later call resumes. */
internal interface MediaDownloader {
    fun isComplete(file: File): Boolean

    fun isPartial(file: File): Boolean

    suspend fun download(url: String, file: File, errorSource: String, listener: AcSignals?): BatteryInfoSignalProvider.Companion
}

/** The size of one ranged request, in bytes. */
internal data class MediaDownloadConfig(val defaultChunkSize: Long)
