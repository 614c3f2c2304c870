package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.AdvertisingSignalProvider
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/**
 * Loads ad media assets into local files and reports their download state.
 */
interface BatteryInfoSignalProvider {
    /**
     * Emits the [AdvertisingSignalProvider] download states of the asset at [url].
     */
    fun observe(url: String): Flow<AdvertisingSignalProvider>

    /**
     * Loads the asset at [url]. Suspends until complete.
     * Returns [Companion.Completed] with the file on success, or a [Companion.LoadError] on failure.
     */
    suspend fun load(url: String): Companion
    suspend fun download(url: String, path: String): AdvertisingSignalProvider
    fun lookup(url: String): AdvertisingSignalProvider?
    fun activeJob(): Job?

    sealed class Companion {
        // Holds the finished file; the stream-level equivalent is
        // AdvertisingSignalProvider.Companion.
        class Completed(val file: File): Companion()
        // Each error is a singleton object with no cause or message. The hierarchy is sealed, so
        // an exhaustive when over LoadError needs a branch per object.
        sealed class LoadError: Companion() {
            object IoError: LoadError()
            object SecurityError: LoadError()
            object SocketError: LoadError()
            object SslHandshakeError: LoadError()
            object NumberFormatError: LoadError()
            object ParseError: LoadError()
            object UnknownHostError: LoadError()
            /**
             * Fallback that toLoadError returns for any exception it has no branch for.
             */
            object UnknownError: LoadError()
            object ConnectionError: LoadError()
            object ResponseError: LoadError()
            object ServerError: LoadError()
            object ClientError: LoadError()
            object TimeoutError: LoadError()
            object EmptyBodyError: LoadError()
            object DiskFullError: LoadError()
            object CancelledError: LoadError()
            object RetryExhaustedError: LoadError()
            object ChecksumError: LoadError()
        }
    }

}
