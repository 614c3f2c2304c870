/*
 * Holds the current download state of one media asset and pushes each state change to whoever
 * collects the flow. Callers drive it through ready, setProgress, complete and fail, and each of
 * these stores the new state before calling its matching callback. The callbacks exist only while
 * the flow is being collected, so a change made with no collector only updates the state that
 * current returns.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

import java.io.File
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

interface AcSignals {
    fun current(): AdvertisingSignalProvider
    fun ready(file: File)
    fun setProgress(file: File, progress: AdvertisingSignalProvider.ByteProgress)
    fun complete(result: AdvertisingSignalProvider.Companion)
    fun fail(error: AdvertisingSignalProvider.Failed)
}

/**
 * Tracks the state of a single media asset download and forwards
 * every state change to the subscriber of [flow].
 */
internal class AcSignalProvider(initial: AdvertisingSignalProvider) : AcSignals {

    /**
     * These are set only while the flow is collected; a second collector overwrites them, so only
     * the latest collector receives updates.
     */
    private var onFileReady: ((File) -> Unit)? = null
    private var onProgress: ((File, AdvertisingSignalProvider.ByteProgress) -> Unit)? = null
    private var onComplete: ((AdvertisingSignalProvider.Companion) -> Unit)? = null
    private var onFailed: ((AdvertisingSignalProvider.Failed) -> Unit)? = null

    private var state: AdvertisingSignalProvider = initial

    override fun current(): AdvertisingSignalProvider = state

    // ------- Subscription -------
    val flow: Flow<AdvertisingSignalProvider> = callbackFlow {
        // The stored state is not replayed on collection, so a new collector sees only later
        // changes and must call current for the present state.
        onFileReady = { file -> trySend(AdvertisingSignalProvider.Downloaded(file, AdvertisingSignalProvider.ByteProgress(0, 0))) }
        onProgress = { file, progress -> trySend(AdvertisingSignalProvider.Downloaded(file, progress)) }
        onComplete = { trySend(it) }
        onFailed = { trySend(it) }
        // When the collector cancels, the callbacks are cleared so that later transitions only
        // update the stored state.
        awaitClose {
            onFileReady = null
            onProgress = null
            onComplete = null
            onFailed = null
        }
    }

    // -- State transitions --------

    override fun ready(file: File) { // Reports the file with no progress yet
        state = AdvertisingSignalProvider.Downloaded(file, AdvertisingSignalProvider.ByteProgress(0, 0))
        onFileReady?.invoke(file)
    }

    override fun setProgress(file: File, progress: AdvertisingSignalProvider.ByteProgress) {
        state = AdvertisingSignalProvider.Downloaded(file, progress)
        onProgress?.invoke(file, progress)
    }

    override fun complete(result: AdvertisingSignalProvider.Companion) {
        state = result
        onComplete?.invoke(result)
    }

    override fun fail(error: AdvertisingSignalProvider.Failed) {
        state = error
        onFailed?.invoke(error)
    }
}
